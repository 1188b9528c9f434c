/*
 * Holds a session ID as an externalizable Principal, with the ID string serving as its name,
 * equality key, hash and text form. readExternal, called after the no-arg constructor, restores
 * the ID from the single value that writeExternal stored through ExternalizationUtils.
 */
package oracle.security.am.common.utilities.principal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.Principal;

import oracle.security.am.common.utilities.server.ExternalizationUtils;

public class OAMSessionPrincipal implements Principal, Externalizable{
	private static final long serialVersionUID = 1L;
	private String id = null;

	/**
	 *  empty constructor for externalization purposes
	 */
	public OAMSessionPrincipal() {
	}

	/**
	 *  
	 *  Creates an OAMSessionPrincipal
	 */
	public OAMSessionPrincipal(String id) {
		this.id = id;
	}

	/**
	 *  Returns the name of the SessionID 
	 *  @return SessionID    The SessionID
	 */
	public String getName() {
		return id;
	}

	public boolean equals(Object obj) {
		if ( obj != null ) {
			if ( obj instanceof OAMSessionPrincipal ) {
				OAMSessionPrincipal session = (OAMSessionPrincipal)obj;
				// Sessions are equal only when the IDs match exactly. The call is made on this
				// object's id, which therefore must be set; a null id on the other object yields
				// false.
				if(id.equals(session.getName())) return true;
				return false;
			}
		}
		return false;
	}

	public int hashCode() {
		// This hashes the same id that equals compares, so the equals/hashCode pairing holds; it
		// needs id to be set.
		return id.hashCode();
	}

	public String toString() {
		return id;
	}
	
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput oo) throws IOException {

		ExternalizationUtils.writeObject(id, oo);

	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// This reads exactly the one string that writeExternal wrote, restoring id after
		// construction with the empty constructor.
		this.id = ExternalizationUtils.readString(in);
	}
}
