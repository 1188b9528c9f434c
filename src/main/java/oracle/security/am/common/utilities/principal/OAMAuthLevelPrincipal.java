/*
 * Carries an auth level as an externalizable Principal whose name, equality, hash and text form
 * all come from one string, which may be null. Externalization uses the public no-arg constructor
 * and then readExternal, which must read back exactly the single value that writeExternal stored
 * through ExternalizationUtils.
 */
package oracle.security.am.common.utilities.principal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.security.Principal;

import oracle.security.am.common.utilities.server.ExternalizationUtils;

/**
	Principal representing an authlevel
 */
public class OAMAuthLevelPrincipal implements Principal, Externalizable {

	private static final long serialVersionUID = 1;
	
    private String authLevel = null;

    /**
     *  empty constructor for externalization purposes
     */
    public OAMAuthLevelPrincipal() {
    }

    /**
     *
     *  Creates an OAMAuthLevelPrincipal
     */
    public OAMAuthLevelPrincipal(String name) {
        authLevel = name;
    }

    public String getName() {
        return authLevel;
    }

    public boolean equals(Object obj) {
        if ( obj != null ) {
            if ( obj instanceof OAMAuthLevelPrincipal ) {
            	OAMAuthLevelPrincipal authLevelPrincipal = (OAMAuthLevelPrincipal)obj;

                // Two principals that both have null names count as equal, which agrees with
                // hashCode giving 0 for null.
                if ( ( authLevel == null ) && ( authLevelPrincipal.getName() == null ) ) {
                    return true;
                } else if ( ( authLevel == null ) && ( authLevelPrincipal.getName() != null ) ) {
                    return false;
                } else if ( (authLevel != null) && (authLevel.equals(authLevelPrincipal.getName()))) {
                    return true;
                }

                return false;
            }
        }
        return false;
    }

    public int hashCode() {
        // Mapping null to 0 keeps equal principals, including two null-named ones, at the same
        // hash.
        return authLevel == null ? 0 : authLevel.hashCode();
    }

    public String toString() {
        return authLevel;
    }

    /* (non-Javadoc)
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {

        ExternalizationUtils.writeObject(this.authLevel, oo);

    }

    /* (non-Javadoc)
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // This must read the single string that writeExternal wrote; adding a field means changing
        // both methods in the same order.
        this.authLevel = ExternalizationUtils.readString(in);
    }
}
