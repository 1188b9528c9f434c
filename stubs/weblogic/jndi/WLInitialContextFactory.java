/*
 * Stand-in for the WebLogic runtime that a server instance hands in: a JNDI
 * context factory (java.naming.factory.initial=weblogic.jndi.WLInitialContextFactory)
 * whose context answers "java:comp/jmx/runtime" and "java:comp/env/jmx/runtime"
 * with the platform MBean server, on which it registers, once, the RuntimeService
 * and ServerRuntime MBeans. Their values come from the system properties that
 * WebLogic itself takes: weblogic.Name, weblogic.ListenAddress,
 * weblogic.ListenPort and weblogic.ssl.ListenPort (a port that is set is enabled).
 */
package weblogic.jndi;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.JMException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class WLInitialContextFactory implements InitialContextFactory {
    private static final String RUNTIME_SERVICE =
        "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean";

    /**
     * This stub ignores the environment, unlike WebLogic, whose factory uses entries such as the
     * provider URL and credentials to reach a server.
     */
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new RuntimeContext();
    }

    private static synchronized MBeanServer runtimeMBeanServer() throws NamingException {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        try {
            ObjectName runtimeService = new ObjectName(RUNTIME_SERVICE);
            if (!server.isRegistered(runtimeService)) {
                String name = System.getProperty("weblogic.Name");
                String address = System.getProperty("weblogic.ListenAddress");
                Integer port = Integer.getInteger("weblogic.ListenPort");
                Integer sslPort = Integer.getInteger("weblogic.ssl.ListenPort");
                ObjectName serverRuntime = new ObjectName("com.bea:Name=" + ObjectName.quote(String.valueOf(name))
                                                          + ",Type=ServerRuntime");
                Map<String, Object> runtime = new HashMap<String, Object>();
                runtime.put("ListenPort", port);
                runtime.put("ListenAddress", address);
                runtime.put("ListenPortEnabled", port != null);
                runtime.put("SSLListenPort", sslPort);
                runtime.put("SSLListenAddress", address);
                runtime.put("SSLListenPortEnabled", sslPort != null);
                server.registerMBean(new AttributesMBean(runtime), serverRuntime);
                Map<String, Object> service = new HashMap<String, Object>();
                service.put("ServerName", name);
                service.put("ServerRuntime", serverRuntime);
                server.registerMBean(new AttributesMBean(service), runtimeService);
            }
        } catch (JMException e) {
            NamingException exception = new NamingException("Cannot register the runtime MBeans");
            exception.setRootCause(e);
            throw exception;
        }
        return server;
    }

    /** The context of a server instance: only its runtime MBean server is bound. */
    private static class RuntimeContext extends InitialContext {
        RuntimeContext() throws NamingException {
            super(true);
        }

        public Object lookup(String name) throws NamingException {
            // Only the two runtime MBean server names resolve in this stub, and any other name
            // throws NameNotFoundException, whereas WebLogic's context binds many more names.
            if (name.equals("java:comp/jmx/runtime") || name.equals("java:comp/env/jmx/runtime")) {
                return runtimeMBeanServer();
            }
            throw new NameNotFoundException(name);
        }
    }

    /** A read-only MBean whose attributes are the entries of a map. */
    private static class AttributesMBean implements DynamicMBean {
        private final Map<String, Object> attributes;

        AttributesMBean(Map<String, Object> attributes) {
            this.attributes = attributes;
        }

        public Object getAttribute(String name) throws AttributeNotFoundException {
            if (!attributes.containsKey(name)) {
                throw new AttributeNotFoundException(name);
            }
            return attributes.get(name);
        }

        public AttributeList getAttributes(String[] names) {
            AttributeList list = new AttributeList();
            for (String name : names) {
                list.add(new Attribute(name, attributes.get(name)));
            }
            return list;
        }

        public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
            throw new AttributeNotFoundException("read-only: " + attribute.getName());
        }

        public AttributeList setAttributes(AttributeList list) {
            return new AttributeList();
        }

        /**
         * Every invoke returns null in this stub, whereas WebLogic's runtime MBeans expose
         * operations.
         */
        public Object invoke(String action, Object[] params, String[] signature) {
            return null;
        }

        public MBeanInfo getMBeanInfo() {
            return new MBeanInfo(getClass().getName(), null, new MBeanAttributeInfo[0], null, null, null);
        }
    }
}
