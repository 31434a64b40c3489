// Stand-in for the message center's subscription library (not served): declares on a message type the topics, channel and keep-alive priority it is pushed with.
package reader;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageInfo {
    String[] topics() default {};

    String channel() default "";

    int priority() default 0;
}
