/*
 * Tests that ClassLoaderUtil's loader, given one jar path and one masked package, loads a class
 * from the jar, returns the test's own Class object for an unmasked package, and refuses a class
 * in the masked package.
 */
package oracle.security.am.common.utilities.classloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import oracle.security.am.common.utilities.log.LogHelper;

import org.junit.Test;

public class ClassLoaderUtilTest {

    /** A jar holding sample.Greeter, compiled here. */
    private static File greeterJar() throws Exception {
        File dir = Files.createTempDirectory("jar").toFile();
        File source = new File(dir, "Greeter.java");
        Files.writeString(source.toPath(), "package sample; public class Greeter { public String toString() { return \"hello\"; } }");
        // The JDK's compiler writes the class under dir/sample by its package, and 0 means
        // success, so this test needs a JDK rather than a bare runtime.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), source.getPath()));
        File jar = new File(dir, "greeter.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // The entry name must match the package path for the loader to find sample.Greeter in
            // the jar.
            out.putNextEntry(new JarEntry("sample/Greeter.class"));
            out.write(Files.readAllBytes(new File(dir, "sample/Greeter.class").toPath()));
        }
        return jar;
    }

    @Test
    public void loadsFromTheJarsAndHidesTheMaskedPackages() throws Exception {
        ClassLoader loader = new ClassLoaderUtil(new String[] { greeterJar().getPath() },
                new String[] { "oracle.security.am.common.utilities.crypto" }).getCustomClassLoader();
        assertEquals("hello", loader.loadClass("sample.Greeter").getDeclaredConstructor().newInstance().toString());
        // assertSame shows that the class is the test's own Class object rather than a second
        // definition of it.
        assertSame(LogHelper.class, loader.loadClass(LogHelper.class.getName()));
        // CryptoUtil lies in the masked package, so the loader hides it even though the test
        // classpath provides it.
        assertThrows(ClassNotFoundException.class,
                     () -> loader.loadClass("oracle.security.am.common.utilities.crypto.CryptoUtil"));
    }
}
