/*
 * Represents a user by distinguished name as an externalizable Principal, with that string serving
 * as its name, equality key, hash and text form. Externalization writes the single field through
 * ExternalizationUtils and reads it back as a string into an instance made by the no-arg
 * constructor.
 */
package oracle.security.am.common.utilities.principal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.Principal;

import oracle.security.am.common.utilities.server.ExternalizationUtils;

public class OAMUserDNPrincipal implements Principal, Externalizable {
	private static final long serialVersionUID = 1L;
	private String userdn;

	/**
	 *  empty constructor for externalization purposes
	 */
	public OAMUserDNPrincipal() {
	}

	/**
	 *  
	 *  Creates an OAMUserDNPrincipal
	 */
	public OAMUserDNPrincipal(String userdn) {
		this.userdn = userdn;
	}

	/**
	 *  Returns the Distinguishname of the user
	 *  @return user    The Distinguishname of the user
	 */
	public String getName() {
		return userdn;
	}

	public boolean equals(Object obj) {
		if ( obj != null ) {
			if ( obj instanceof OAMUserDNPrincipal ) {
				OAMUserDNPrincipal userprincipal = (OAMUserDNPrincipal)obj;
				// The names are compared as plain strings, so DNs differing only in case or
				// spacing are not equal. userdn must be set on this object; a null on the other
				// side yields false.
				if(userdn.equals(userprincipal.getName())) return true;
				return false;
			}
		}
		return false;
	}

	public int hashCode() {
		// This hashes the same userdn that equals compares; userdn must be non-null here.
		return userdn.hashCode();
	}

	public String toString() {
		return userdn;
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput oo) throws IOException {

		ExternalizationUtils.writeObject(this.userdn, oo);

	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// This must mirror writeExternal, reading one string in the same position.
		this.userdn = ExternalizationUtils.readString(in);
	}
}
