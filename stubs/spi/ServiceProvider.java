// Stand-in for the service-registry SDK (not served): registrations are listed in META-INF/services and read by serviceloader.ServiceLoader.
package spi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Registers the class as an implementation of the given services; on an interface, marks it as a service. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceProvider {
    Class<?>[] value() default {};
}
