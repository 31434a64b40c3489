/*
 * Annotation allowed only on types and kept at run time, so reflection can read its required
 * pageTag string through getAnnotation.
 */
package page;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注一个页面
 * <pre>
 *     @PageTag(pageTag = "/func/badmood")
 *     class XXPage{
 *
 *     }
 * </pre>
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageTag {

    String pageTag();
}
