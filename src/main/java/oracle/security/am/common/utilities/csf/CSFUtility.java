/*
 * Stores, reads and deletes string credentials in the credential store that the JPS service
 * locator provides, addressed by a map name and a key name. Each public method looks the store up
 * afresh, asks whether the entry exists, and only then acts. Add picks between resetting an
 * existing entry and setting a new one, delete does nothing for a missing entry, and get returns
 * null for one. Every store call runs in a privileged action with a null access control context,
 * so a checked store exception reaches the caller wrapped in a PrivilegedActionException.
 */
package oracle.security.am.common.utilities.csf;

import oracle.security.jps.service.JpsServiceLocator;
import oracle.security.jps.service.ServiceLocator;
import oracle.security.jps.service.credstore.CredStoreException;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialAlreadyExistsException;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialInvalidException;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.GenericCredential;

public class CSFUtility {
    /**
     * Created eagerly when the class loads; with the constructor private, getInstance hands out
     * this one shared object, which keeps no state of its own.
     */
    static final CSFUtility INSTANCE = new CSFUtility();


    public static CSFUtility getInstance() {
        return INSTANCE;
    }

    private CSFUtility() {

    }
    
    /**
     * Use this method to store a credential string into the CSF.
     * 
     * @param mapName
     * @param keyName
     * @param keyValue
     * @param overwrite
     * @throws Exception
     */
    public void addKeyToCSF(String mapName, String keyName, 
                            String keyValue, boolean overwrite) 
        throws Exception {

        // Get the credential.
        GenericCredential credential =
            CredentialFactory.newGenericCredential(keyValue);

        // The store is looked up on every call rather than kept in a field, so each add works
        // against whatever store the locator returns at that moment.
        CredentialStore store = this.getCredentialStore();
        boolean alreadyExists = false;

        // Check if the entry exists.
        alreadyExists = this.credentialExists(store, mapName, keyName);

        // Refuses only when the entry exists and overwrite is false. For example, overwrite=false
        // on a new key falls through to createNewCredential, and overwrite=true on an existing key
        // goes to modifyExistingCredential.
        if (!overwrite && alreadyExists)
            throw 
    
                new CredentialAlreadyExistsException("CSF Credential with name " +
                                                     "[" + keyName + "] already " +
                                                     "exists. Not adding the " +
                                                     "credential.");

        if (alreadyExists)
            // overwrite the existing credential
            this.modifyExistingCredential(store, mapName, keyName,
                                          credential);
        else
            // store the new credential
            this.createNewCredential(store, mapName, keyName,
                                     credential);
    }

    /**
     * This method deletes a key entry from CSF vault.
     * 
     * @param mapName
     * @param keyName
     * @throws Exception
     */
    public void deleteKeyFromCSF(String mapName, String keyName) 
        throws Exception {
    
        // Checking existence first means deleting a key that is not there is a silent no-op rather
        // than a store error.
        CredentialStore store = this.getCredentialStore();

        // If credential doesnt exist, do nothing
        if (!this.credentialExists(store, mapName, keyName))
            return;

        // Delete the credential if it exists
        this.deleteCredential(store, mapName, keyName);
    }

    /**
     * This method retrieves a credential from the CSF.
     * 
     * @param mapName
     * @param keyName
     * @return the credential, or null if it does not exist
     * @throws Exception
     */
    public Credential getKeyFromCSF(String mapName, String keyName) 
        throws Exception {

        // The existence check lets this method report an absent entry as null instead of relying
        // on what the store's getCredential does for a missing key.
        CredentialStore store = this.getCredentialStore();

        // if the entry doesnt exist return null
        if (!this.credentialExists(store, mapName, keyName))
            return null;

        Credential credential = this.getCredential(store, mapName, keyName);
        return credential;
    }

    // ================== Initialization Methods ======================== //
    protected CredentialStore getCredentialStore() throws Exception {
        // Resolves the CredentialStore service through the JPS service locator; whatever the
        // lookup throws propagates out of every public method, since each of them calls this
        // first.
        ServiceLocator locator = JpsServiceLocator.getServiceLocator();
        CredentialStore store =
            locator.lookup(CredentialStore.class);
        return store;
    }

    // ====================== Helper Methods ============================ //
    protected void createNewCredential(final CredentialStore store,
                                       final String mapName,
                                       final String keyName,
                                       final Credential cred) 
    throws java.security.PrivilegedActionException {

        // A null context adds no restriction beyond this code's own permissions. A
        // CredStoreException or CredentialInvalidException thrown inside run comes back wrapped in
        // PrivilegedActionException, whose getException returns the original.
        java.security.AccessController.doPrivileged
        (new java.security.PrivilegedExceptionAction<Object>() {
                public Object run()
                    throws CredStoreException,
                    CredentialInvalidException {
                    store.setCredential(mapName, keyName, cred);
                    return null;
                }
            }, null);
    }

    protected void modifyExistingCredential(final CredentialStore store,
                                            final String mapName,
                                            final String keyName,
                                            final Credential cred) 
        throws java.security.PrivilegedActionException {

        java.security.AccessController.doPrivileged
        (new java.security.PrivilegedExceptionAction<Object>() {
                public Object run()
                    throws CredStoreException,
                    CredentialInvalidException {
                    // Reached only for entries already known to exist, so an add with overwrite
                    // replaces the stored value through reset rather than set.
                    store.resetCredential(mapName,
                                          keyName,
                                          cred);
                    return null;
                }
            }, null);
    }

    protected boolean credentialExists(final CredentialStore store,
                                       final String mapName,
                                       final String keyName)
        throws java.security.PrivilegedActionException {

        // The action is typed Boolean, so doPrivileged returns the store's answer boxed and
        // booleanValue unboxes it; a failure in containsCredential arrives wrapped, like every
        // other store call here.
        return
            java.security.AccessController
             .doPrivileged(new java.security.PrivilegedExceptionAction<Boolean>() {
                                public Boolean run() throws CredStoreException {
                                    return store.containsCredential(mapName, keyName);
                           }
                    }, null).booleanValue();
    }

    protected void deleteCredential(final CredentialStore store,
                                    final String mapName,
                                    final String keyName)
        throws java.security.PrivilegedActionException {

        java.security.AccessController.doPrivileged
        (new java.security.PrivilegedExceptionAction<Object>() {
                public Object run()
                    throws CredStoreException,
                    CredentialInvalidException {
                    // Only called from deleteKeyFromCSF after an existence check, so a missing
                    // entry never reaches the store's delete.
                    store.deleteCredential(mapName, keyName);
                    return null;
                }
            }, null);
    }

    protected Credential getCredential(final CredentialStore store,
                                       final String mapName,
                                       final String keyName) 
        throws java.security.PrivilegedActionException {
        // Typing the action as Credential lets doPrivileged hand back the store's result directly,
        // with no cast.
        return 
            java.security.AccessController.doPrivileged
            (new java.security.PrivilegedExceptionAction<Credential>() {
                    public Credential run() 
                        throws CredStoreException, 
                        CredentialInvalidException {
                        return store.getCredential(mapName, keyName);
                   }
                }, null);
    }
}
