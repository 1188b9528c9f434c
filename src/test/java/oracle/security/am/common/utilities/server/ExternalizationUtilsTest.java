/*
 * Round-trips values through ExternalizationUtils over in-memory object streams, checking that
 * what comes back equals what was written and has the same class. The values cover the tagged
 * scalar types, collections and maps with their concrete classes and comparators, and the shared
 * empty collections. Typed readers must read items in the order they were written. Principal
 * classes are checked with plain writeObject and readObject.
 */
package oracle.security.am.common.utilities.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.security.am.common.utilities.principal.OAMAuthLevelPrincipal;
import oracle.security.am.common.utilities.principal.OAMGUIDPrincipal;
import oracle.security.am.common.utilities.principal.OAMGroupPrincipal;
import oracle.security.am.common.utilities.principal.OAMSessionPrincipal;
import oracle.security.am.common.utilities.principal.OAMUserDNPrincipal;

import org.junit.Test;

public class ExternalizationUtilsTest {

    /**
     * Unlike Consumer, this lets the lambda throw IOException from the stream writes.
     */
    private interface Writer {
        void write(ObjectOutputStream out) throws IOException;
    }

    private static ObjectInputStream roundTrip(Writer writer) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing flushes the buffered data, so the bytes are complete before they are copied and
        // read back.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            writer.write(out);
        }
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private static Object roundTrip(Object value) throws Exception {
        // Writes through writeObject and reads back through readObject, the generic pair.
        return ExternalizationUtils.readObject(roundTrip(out -> ExternalizationUtils.writeObject(value, out)));
    }

    private static void assertSurvives(Object value) throws Exception {
        Object read = roundTrip(value);
        assertEquals(value, read);
        // Equality alone would accept, say, a LinkedList read back as an ArrayList, so the class
        // is compared too; null must stay null.
        assertEquals(value == null ? null : value.getClass(), read == null ? null : read.getClass());
    }

    @Test
    public void taggedValuesSurvive() throws Exception {
        // Covers null, String, Date, Integer, Short, Long, Boolean and BigDecimal.
        for (Object value : new Object[] { null, "text", new Date(1234567890L), 42, (short) 7, 9L, true,
                                           new BigDecimal("1.5") }) {
            assertSurvives(value);
        }
    }

    @Test
    public void collectionsAndMapsKeepTheirClassAndContent() throws Exception {
        List<Object> values = Arrays.asList("a", 1, new Date(5L));
        // List and set types compare equal across classes, which is why assertSurvives also checks
        // the class.
        for (Collection<Object> collection : Arrays.<Collection<Object>>asList(new ArrayList<Object>(values),
                new LinkedList<Object>(values), new Vector<Object>(values), new HashSet<Object>(values),
                new LinkedHashSet<Object>(values), new CopyOnWriteArrayList<Object>(values))) {
            assertSurvives(collection);
        }
        assertSurvives(new TreeSet<String>(Arrays.asList("b", "a")));
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("list", new ArrayList<Object>(values));
        // Nested values must keep their types too: the list, and a Long rather than an Integer.
        content.put("number", 3L);
        for (Map<String, Object> map : Arrays.<Map<String, Object>>asList(new HashMap<String, Object>(content),
                new Hashtable<String, Object>(content), new LinkedHashMap<String, Object>(content),
                new TreeMap<String, Object>(content), new ConcurrentHashMap<String, Object>(content))) {
            assertSurvives(map);
        }
        // a comparator of their own stays with sorted sets and maps
        TreeSet<String> reversedSet = new TreeSet<String>(Collections.reverseOrder());
        reversedSet.addAll(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("b", "a"), new ArrayList<Object>((Collection<?>) roundTrip(reversedSet)));
        TreeMap<String, Object> reversedMap = new TreeMap<String, Object>(Collections.reverseOrder());
        reversedMap.putAll(content);
        // Reversed natural order puts number before list.
        assertEquals(Arrays.asList("number", "list"), new ArrayList<Object>(((Map<?, ?>) roundTrip(reversedMap)).keySet()));
        Properties properties = new Properties();
        properties.put("key", "value");
        assertSurvives(properties);
        // no public constructor without arguments: serialized whole
        assertSurvives(Arrays.asList("x", "y"));
        assertSurvives(Collections.singletonMap("k", "v"));
    }

    @Test
    public void emptyCollectionsComeBackAsTheSharedEmptyOnes() throws Exception {
        // Identity, not just equality: an empty collection reads back as the JDK's shared
        // constant.
        assertSame(Collections.EMPTY_LIST, roundTrip(Collections.emptyList()));
        assertSame(Collections.EMPTY_SET, roundTrip(Collections.emptySet()));
        assertSame(Collections.EMPTY_MAP, roundTrip(Collections.emptyMap()));
    }

    @Test
    public void typedReadersCheckTheTag() throws Exception {
        ObjectInputStream in = roundTrip(out -> {
            // The casts select the typed overloads, and each writer's tag must match the reader
            // called for it below.
            ExternalizationUtils.writeObject((Object) "s", out);
            ExternalizationUtils.writeObject(new Date(3L), out);
            ExternalizationUtils.writeObject(Boolean.FALSE, out);
            ExternalizationUtils.writeObject(Integer.valueOf(4), out);
            ExternalizationUtils.writeObject(Short.valueOf((short) 5), out);
            ExternalizationUtils.writeObject(Long.valueOf(6L), out);
            ExternalizationUtils.writeObject((Collection<?>) new ArrayList<Object>(), out);
            ExternalizationUtils.writeObject((Map<?, ?>) new HashMap<Object, Object>(), out);
            // The lower-case writers take primitives and pair with the lower-case readers.
            ExternalizationUtils.writebool(true, out);
            ExternalizationUtils.writeint(7, out);
            ExternalizationUtils.writeshort((short) 8, out);
            ExternalizationUtils.writelong(9L, out);
            ExternalizationUtils.writeObject((String) null, out);
            ExternalizationUtils.writeObject(Integer.valueOf(10), out);
        });
        // Items are read back in the order written, each with the reader for its type.
        assertEquals("s", ExternalizationUtils.readString(in));
        assertEquals(new Date(3L), ExternalizationUtils.readDate(in));
        assertEquals(Boolean.FALSE, ExternalizationUtils.readBoolean(in));
        assertEquals(Integer.valueOf(4), ExternalizationUtils.readInteger(in));
        assertEquals(Short.valueOf((short) 5), ExternalizationUtils.readShort(in));
        assertEquals(Long.valueOf(6L), ExternalizationUtils.readLong(in));
        assertEquals(new ArrayList<Object>(), ExternalizationUtils.readCollection(in));
        assertEquals(new HashMap<Object, Object>(), ExternalizationUtils.readMap(in));
        assertEquals(true, ExternalizationUtils.readbool(in));
        assertEquals(7, ExternalizationUtils.readint(in));
        assertEquals(8, ExternalizationUtils.readshort(in));
        assertEquals(9L, ExternalizationUtils.readlong(in));
        // A null string written with its tag reads back as null.
        assertEquals(null, ExternalizationUtils.readString(in));
        // The next item is an Integer, so readString is expected to refuse its tag with an
        // IOException rather than return it.
        assertThrows(IOException.class, () -> ExternalizationUtils.readString(in));
    }

    @Test
    public void principalsSurviveExternalization() throws Exception {
        for (Object principal : new Object[] { new OAMAuthLevelPrincipal("2"), new OAMGUIDPrincipal("guid-1"),
                new OAMGroupPrincipal("admins"), new OAMSessionPrincipal("session-1"),
                new OAMUserDNPrincipal("uid=bob,dc=example,dc=com") }) {
            // The principals go through ObjectOutputStream itself, so whatever serialization they
            // define must restore equal values.
            ObjectInputStream in = roundTrip(out -> out.writeObject(principal));
            assertEquals(principal, in.readObject());
        }
    }
}
