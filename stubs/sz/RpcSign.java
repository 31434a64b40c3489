// Stand-in for the RPC signing SDK (not served): marks a service method whose request is to be signed.
package sz;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcSign {
    String contentType() default "";
}
