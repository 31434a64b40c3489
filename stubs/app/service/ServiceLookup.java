// Stand-in for the SDK's service lookup (not served): hands each lookup to the app's service loader.
package app.service;

import serviceloader.ServiceLoader;

public class ServiceLookup {

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return ServiceLoader.load(service);
    }
}
