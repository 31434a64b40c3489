/*
 * Forwards every proxied call to one instance of the given class, which is created once through
 * its no-arg constructor.
 */
package hf0;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClientInvocationHandler implements InvocationHandler {

    public Object target;

    public ClientInvocationHandler(Class clz) throws InstantiationException, IllegalAccessException {
        target = clz.newInstance();
    }

    @Override
    public Object invoke(Object o, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the target's own exception.
            throw e.getCause();
        }
    }

}
