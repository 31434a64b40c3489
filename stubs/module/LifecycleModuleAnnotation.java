// Stand-in for the service-registry SDK (not served): registrations are listed in META-INF/services and read by serviceloader.ServiceLoader.
package module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Names the lifecycle module type that the annotated listener belongs to. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LifecycleModuleAnnotation {
    Class<?> value();
}
