/*
 * Builds AssistantClient objects from a short class name: it replaces "AssistantClient" in the
 * interface's fully qualified name with that name, loads the class, and wraps a fresh instance in
 * a dynamic proxy whose handler forwards each interface call to that instance. A missing class
 * becomes a RuntimeException, while access and instantiation failures are printed and rethrown.
 */
package hf0;

import com.xiaoju.didispeech.factory.AssistantClient;
import com.xiaoju.didispeech.proxy.AssistantClientType;

import java.lang.reflect.Proxy;

public class AssistantClientFactory {

    public AssistantClient createClient(AssistantClientType type)
            throws IllegalAccessException, InstantiationException {

        try {
            // For a type whose mClassName is "Foo", this loads com.xiaoju.didispeech.factory.Foo.
            Class impl = Class.forName(
                    AssistantClient.class.getName().replace("AssistantClient", type.mClassName));
            return createProxy(impl);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("this client is not implements");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw e;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw e;
        }

    }

    /**
     * The proxy implements only AssistantClient, so T can only be that interface without a
     * ClassCastException at the caller. The class needs an accessible no-arg constructor because
     * the handler instantiates it.
     */
    public <T extends AssistantClient> T createProxy(Class clz)
            throws IllegalAccessException, InstantiationException {
        return (T) Proxy
                .newProxyInstance(clz.getClassLoader(), new Class[] {AssistantClient.class},
                        new ClientInvocationHandler(clz));
    }

    /**
     * Takes the class name directly instead of reading it from an AssistantClientType. Lookup and
     * error handling are the same.
     */
    public AssistantClient createClient(String className)
            throws IllegalAccessException, InstantiationException {
        try {
            //只能在同包名下
            Class impl = Class
                    .forName(AssistantClient.class.getName().replace("AssistantClient", className));
            return createProxy(impl);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("this client is not implements");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw e;
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw e;
        }
    }
}
