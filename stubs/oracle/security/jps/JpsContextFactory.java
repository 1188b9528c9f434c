/*
 * Stand-in for Oracle Platform Security's JpsContextFactory: hands out the one
 * context of this JVM. The real one comes with the server's platform.
 */
package oracle.security.jps;

public class JpsContextFactory {
    private static final JpsContextFactory FACTORY = new JpsContextFactory();
    private static final JpsContext CONTEXT = new JpsContext();

    public static JpsContextFactory getContextFactory() {
        return FACTORY;
    }

    public JpsContext getContext() {
        return CONTEXT;
    }
}
