/*
 * Wraps a user GUID string as an externalizable Principal whose name, equality, hash and text form
 * all come from that string. The no-arg constructor leaves guid null until readExternal restores
 * it from the one value that writeExternal stored through ExternalizationUtils.
 */
package oracle.security.am.common.utilities.principal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.Principal;

import oracle.security.am.common.utilities.server.ExternalizationUtils;

public class OAMGUIDPrincipal implements Principal, Externalizable{
	private static final long serialVersionUID = 1L;
	private String guid;

	/**
	 *  empty constructor for externalization purposes
	 */
	public OAMGUIDPrincipal() {
	}

	/**
	 *  
	 *  Creates an OAMGUIDPrincipal
	 */
	public OAMGUIDPrincipal(String guid) {
		this.guid = guid;
	}

	/**
	 *  Returns the GUID of the user
	 *  @return user    The GUID of the user
	 */
	public String getName() {
		return guid;
	}

	public boolean equals(Object obj) {
		if ( obj != null ) {
			if ( obj instanceof OAMGUIDPrincipal) {
				OAMGUIDPrincipal userprincipal = (OAMGUIDPrincipal)obj;
				// The comparison is exact and case-sensitive on guid alone. It calls equals on
				// this object's guid, so guid must be set; a null GUID on the other side simply
				// compares unequal.
				if(guid.equals(userprincipal.getName())) return true;
				return false;
			}
		}
		return false;
	}

	public int hashCode() {
		// This uses the same string as equals, so equal principals share a hash; it also needs
		// guid to be set.
		return guid.hashCode();
	}

	public String toString() {
		return guid;
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput oo) throws IOException {

		ExternalizationUtils.writeObject(this.guid, oo);

	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// This reads back the single string that writeExternal stored; the two methods must stay
		// in step.
		this.guid = ExternalizationUtils.readString(in);
	}
}
