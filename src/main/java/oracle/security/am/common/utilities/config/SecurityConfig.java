/*
 * Wraps a raw security configuration map and lazily turns its "TrustedInput" string entries into
 * OAMParameter objects. getTrustedInput builds that parsed map at most once per instance using
 * double-checked locking on a volatile field, and toString triggers the same build. The static
 * helpers work on raw maps only, so edits made through them reach an instance's parsed view only
 * if that view has not been built yet.
 */
package oracle.security.am.common.utilities.config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.security.am.common.utilities.css.OAMParameter;

/**
 * This class reflects OAM Server Security Configuration.
 */
public class SecurityConfig {
    private Map<String, Object> securityConfigMap;
    /**
     * Volatile so that a map assigned inside the lock is fully visible to threads that read it
     * without locking.
     */
    volatile Map<String, OAMParameter> trustedInputParamterMap;
    long id;

    public SecurityConfig() {
    }
    
    public SecurityConfig(Map<String, Object> securityConfig) {
        securityConfigMap  = securityConfig;
        // Stamps the instance with its creation time in milliseconds; the no-arg constructor
        // leaves id at 0 and the map null.
        this.id = System.currentTimeMillis();
    }

    public Map<String, Object> getSecurityConfig() {
        return securityConfigMap;
    }
    
    /**
     * Replacing the map after getTrustedInput has run leaves the cached parsed map unchanged.
     */
    public void setSecurityConfig(Map<String, Object> securityConfig) {
        this.securityConfigMap = securityConfig;
    }

    public  long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    /**
     * get Trusted input parameters    
     **/
    public Map<String, OAMParameter> getTrustedInput() {
        if (this.trustedInputParamterMap == null){
            synchronized(this){
                // built once, and published only when filled
                if (this.trustedInputParamterMap != null) {
                    return this.trustedInputParamterMap;
                }
                Map<String, OAMParameter> trustedInput = 
                        new ConcurrentHashMap<String, OAMParameter>();
                // With a null config the result is an empty map. A non-null config must hold a
                // "TrustedInput" map of strings, or this loop fails with NullPointerException or
                // ClassCastException.
                if (securityConfigMap != null) {
                    Map<String, String> trustedInputMap 
                    = (Map<String, String>) securityConfigMap.get("TrustedInput");    
                    for (String key : trustedInputMap.keySet()){
                        OAMParameter param = 
                                OAMParameter.parse(key, trustedInputMap.get(key));
                        trustedInput.put(key, param);
                    }
                }
                this.trustedInputParamterMap = trustedInput;
            }
        }
        return this.trustedInputParamterMap;
    }

    /**
     * Update Trusted input parameters    
     **/    
    public static Map<String, Object> 
                updateTrustedInput(Map<String, Object> securityConfigMap, 
                                   OAMParameter paramter){
        // Mutates the given map in place, storing the parameter's value under its id and
        // overwriting any earlier entry, and returns that same map.
        String value =  paramter.getValue();
        ((Map<String, String>)securityConfigMap.get("TrustedInput"))
                  .put(paramter.getId(), value);
        return securityConfigMap;
    }

    @Override
    public String toString() {
        String value = " SecurityConfig {  id : " + this.id 
                       + "; " + this.getTrustedInput()
                       + " }";
        return value;
    }

    /**
     * this creates an empty SecurityConfig Map    
     **/    
    public static Map<String, Object> createNewSecurityConfigMap(){
        Map<String, Object> securityConfigMap = new HashMap<String, Object>();
        Map<String, String> trustedInputMap = new HashMap<String, String>();
        securityConfigMap.put("Description", "Security configurations");
        securityConfigMap.put("TrustedInput", trustedInputMap);
        return securityConfigMap;
    }
    
}
