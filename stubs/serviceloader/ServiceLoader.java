// Stand-in for the service-loader SDK (not served): reads the META-INF/services lists that the annotations register.
package serviceloader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The implementations of a service listed in META-INF/services/&lt;service name&gt;, optionally only
 * those whose registering annotation carries the given alias. Each implementation class is
 * instantiated once and shared by every lookup. A listed class that is not on the class path is
 * skipped, and so is one whose constructor is running on this thread (a proxy that looks up the
 * service it is registered for does not find itself).
 */
public class ServiceLoader<S> implements Iterable<S> {
    private static final Map<Class<?>, Object> INSTANCES = new ConcurrentHashMap<>();
    private static final ThreadLocal<Set<Class<?>>> CONSTRUCTING = ThreadLocal.withInitial(HashSet::new);

    private final Class<S> service;
    private final String alias;

    protected ServiceLoader(Class<S> service, String alias) {
        this.service = service;
        this.alias = alias;
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    public static <S> ServiceLoader<S> load(Class<S> service, String alias) {
        return new ServiceLoader<>(service, alias);
    }

    /** The first implementation, or null when none is registered. */
    public S get() {
        Iterator<S> it = iterator();
        return it.hasNext() ? it.next() : null;
    }

    public List<S> list() {
        List<S> result = new ArrayList<>();
        for (Class<?> impl : implementations()) {
            if (CONSTRUCTING.get().contains(impl)) {
                continue;
            }
            result.add(service.cast(instance(impl)));
        }
        return result;
    }

    @Override
    public Iterator<S> iterator() {
        return list().iterator();
    }

    private List<Class<?>> implementations() {
        ClassLoader loader = service.getClassLoader();
        if (loader == null) {
            loader = Thread.currentThread().getContextClassLoader();
        }
        List<Class<?>> result = new ArrayList<>();
        for (String name : listedNames(loader, service.getName())) {
            Class<?> impl;
            try {
                impl = Class.forName(name, false, loader);
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            if (service.isAssignableFrom(impl) && (alias == null || hasAlias(impl, alias))) {
                result.add(impl);
            }
        }
        return result;
    }

    private static Set<String> listedNames(ClassLoader loader, String serviceName) {
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> files = loader.getResources("META-INF/services/" + serviceName);
            for (URL url : Collections.list(files)) {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        int comment = line.indexOf('#');
                        String name = (comment >= 0 ? line.substring(0, comment) : line).trim();
                        if (!name.isEmpty()) {
                            names.add(name);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new ServiceConfigurationError("Cannot read the list of " + serviceName, e);
        }
        return names;
    }

    /** Whether an annotation of the class has an alias() (text or texts) equal to the given one. */
    private static boolean hasAlias(Class<?> impl, String alias) {
        for (Annotation annotation : impl.getAnnotations()) {
            Method method;
            try {
                method = annotation.annotationType().getMethod("alias");
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                Object value = method.invoke(annotation);
                if (alias.equals(value)) {
                    return true;
                }
                if (value instanceof String[]) {
                    for (String each : (String[]) value) {
                        if (alias.equals(each)) {
                            return true;
                        }
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new ServiceConfigurationError("Cannot read the alias of " + impl.getName(), e);
            }
        }
        return false;
    }

    private static Object instance(Class<?> impl) {
        Object existing = INSTANCES.get(impl);
        if (existing != null) {
            return existing;
        }
        synchronized (INSTANCES) {
            existing = INSTANCES.get(impl);
            if (existing == null) {
                CONSTRUCTING.get().add(impl);
                try {
                    Constructor<?> constructor = impl.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    existing = constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new ServiceConfigurationError("Cannot create " + impl.getName(), e);
                } finally {
                    CONSTRUCTING.get().remove(impl);
                }
                INSTANCES.put(impl, existing);
            }
            return existing;
        }
    }
}
