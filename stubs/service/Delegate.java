// Stand-in for the service-registry SDK (not served): registrations are listed in META-INF/services and read by serviceloader.ServiceLoader.
package service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a proxy that hands its calls to the registered implementation of the given service. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Delegate {
    Class<?> value();
}
