/*
 * Checks the Events lookup table from two sides. An event can be found by its numeric id or by its
 * name, and an unknown id or name gives null. An event's definition carries its factory, its
 * handler and the ordered list of handlers it is broadcast to.
 */
package oracle.security.am.common.utilities.constant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EventsTest {

    @Test
    public void eventsAreFoundByIdAndByName() {
        assertEquals(Events.CONFIG_CHANGE_NOTIFY, Events.get(10001));
        assertEquals(10101, Events.get("PBL_RETURN").getId());
        assertNull(Events.get(99999));
        assertNull(Events.get("NO_SUCH_EVENT"));
    }

    @Test
    public void definitionsNameTheFactoryHandlerAndBroadcast() throws Exception {
        assertEquals(EventFactoryNames.configEventFactory, Events.CONFIG_SERVER_INIT.getFactoryName());
        assertEquals(EventHandlerNames.adminEventHandler, Events.CONFIG_SERVER_INIT.getHandlerName());
        assertArrayEquals(new EventHandlerNames[] { EventHandlerNames.adminEventHandler,
                EventHandlerNames.authnEventHandler, EventHandlerNames.authzEventHandler,
                EventHandlerNames.ssoEventHandler }, Events.CONFIG_SERVER_INIT.getBroadcastHandlers());
        // An event with no broadcast targets gives an empty array rather than null.
        assertEquals(0, Events.CONFIG_CHANGE_COMMIT.getBroadcastHandlers().length);
    }
}
