/*
 * Finds a ProxyFactory through ServiceLoader, caches it in a static field and asks it to create
 * AssistantPage instances; create returns null when no provider exists.
 */
package app.assistant2;

import android.content.Context;
import android.os.Bundle;

import java.util.Iterator;

import serviceloader.ServiceLoader;

public class ProxyLoader {
    public static final String FACTORY_PROXY_TAG = "OrangeFactoryProxy";
    public static ProxyFactory factory;

    public static void load() {
        // Once a factory is cached, later calls skip the lookup; while none is found, each call
        // scans the providers again.
        if (factory == null) {
            Iterator<ProxyFactory> iterator = ServiceLoader.load(ProxyFactory.class).iterator();

            // Keeps the last non-null provider
            while (true) {
                ProxyFactory proxy;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    proxy = iterator.next();
                } while (proxy == null);

                factory = proxy;
            }
        }
    }

    public static AssistantPage create(Context context, String token, Bundle bundle) {
        load();
        return factory != null ? factory.create(context, token, bundle) : null;
    }
}
