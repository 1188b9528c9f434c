/*
 * Represents a user group as an externalizable Principal named by a single string, which drives
 * getName, equals, hashCode and toString alike. Externalization round-trips that one field through
 * ExternalizationUtils. The empty constructor exists so the framework can build the object before
 * readExternal fills in groupName.
 */
package oracle.security.am.common.utilities.principal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.Principal;

import oracle.security.am.common.utilities.server.ExternalizationUtils;

/**
 *	Principal representing an usergroup
*/

public class OAMGroupPrincipal implements Principal,Externalizable {
	
	private static final long serialVersionUID = 1;
	private String groupName = null;
	
	/**
	 *  empty constructor for externalization purposes
	 */
	public OAMGroupPrincipal(){		
	}
	/**
	 *  
	 *  Creates an OAMGroupPrincipal
	 */
	public OAMGroupPrincipal(String name){		
		groupName = name;
	}
	public String getName(){		
		return groupName;
	}
	public boolean equals(Object obj){		
		if(obj != null){
			if(obj instanceof OAMGroupPrincipal){
				OAMGroupPrincipal group = (OAMGroupPrincipal)obj;
				// Groups match only on an exact, case-sensitive name. This object's groupName must
				// be non-null, while the other's may be null and then compares unequal.
				if(groupName.equals(group.getName())) return true;
				else return false;
			}			
		}		
		return false;
	}
	public int hashCode(){
		// The hash is taken from the same name as equals, so equal groups hash alike; groupName
		// must be set here too.
		return groupName.hashCode();
	}
	public String toString(){
		return groupName;
	}
	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	@Override
	public void writeExternal(ObjectOutput oo) throws IOException {

		ExternalizationUtils.writeObject(this.groupName, oo);

	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		// This restores the one string that writeExternal stored; change both methods together.
		this.groupName = ExternalizationUtils.readString(in);
	}

}
