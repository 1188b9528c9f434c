package oracle.security.am.common.utilities.constant;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <pre>
 * Holds the metadata about the events to avoid hard-coding of the event related properties/values in the component events file.
 * Applied to the fields (such as enum constants) that define the event types.
 * </pre>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EventDefinition {

    /**
     * Holds the name of the event handler
     *
     * @return the event handler name
     */
    EventHandlerNames handlerName();

    /**
     * Holds the name of the event factory
     *
     * @return the event factory name
     */
    EventFactoryNames factoryName();
}
