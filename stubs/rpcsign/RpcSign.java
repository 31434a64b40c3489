// Stand-in for the identity SDK's request signing (not served): marks a signed call; the RPC stand-in sends it as declared.
package rpcsign;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcSign {
    String contentType() default "application/x-www-form-urlencoded";
}
