/*
 * Class-level marker holding a global flag, a priority and a cache value, defaulting to false, 0
 * and 0; it is not readable by reflection at run time.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface CacheConfig {
    public boolean global() default false;

    public int priority() default 0;

    public int cache() default 0;
}
