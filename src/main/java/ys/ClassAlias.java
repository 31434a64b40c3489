/*
 * Type annotation kept at runtime that carries an alias name, empty by default, which reflection
 * can read.
 */
package ys;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassAlias {
    /**
     * 用于返回类别名
     */
    String name() default "";
}
