package oracle.security.am.common.utilities.constant;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * Names the event handlers to which an event is broadcast.
 * Applied to the fields (such as enum constants) that define the event types.
 * </pre>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface BroadcastDefinition {

    /**
     * Holds the names of the event handlers that receive the event
     *
     * @return the event handler names
     */
    EventHandlerNames[] handlers();
}
