/*
 * Forwards application lifecycle events to an optional listener class that is loaded by name
 * through the host application's class loader. Building the shared INSTANCE instantiates that
 * listener reflectively. It also maps every public method of ApplicationLifecycleListener by name.
 * invokeLifecycle then looks up a method by its name and invokes it on the listener. If the
 * listener class cannot be loaded or instantiated, every call returns without effect.
 */
package appcore;

import com.didi.sdk.business.api.ApplicationLifecycleListener;
import com.peltelin.driver.app.HHDriverApplication;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过反射，调用DriverApplicationLifecycleListener方法.
 */
public class LifecycleBridge {
    // DriverApplicationLifecycleListener全名
    public static final String LISTENER_CLASS_NAME = HHDriverApplication.class.getPackage()
            .getName() + ".DriverApplicationLifecycleListener";

    public static final String LIFECYCLE_HANDLER_NAME = "LifecycleHandler";

    /**
     * Created during class initialization, so the host application instance must already exist
     * when LifecycleBridge is first used.
     */
    public static final LifecycleBridge INSTANCE = new LifecycleBridge();

    public static final LifecycleBridge getInstance() {
        return INSTANCE;
    }

    public final Object listener;
    /**
     * Keyed by method name only, so overloads collapse to whichever one getMethods lists last.
     */
    public final Map<String, Method> methods;

    public LifecycleBridge() {
        listener = instantiateListener();
        methods = Collections.unmodifiableMap(buildMethodMap());
    }

    /**
     * 实例化DriverApplicationLifecycleListener.
     *
     * @return DriverApplicationLifecycleListener实例
     */
    public static Object instantiateListener() {
        Object result = null;
        try {
            // 1. 使用反射加载宿主的DriverApplicationLifecycleListener
            Class clazz = Class.forName(LISTENER_CLASS_NAME,
                    true, HHDriverApplication.getInstance().getClassLoader());
            // Needs an accessible no-arg constructor. Any failure, including a missing class, is
            // swallowed and leaves result null.
            result = clazz.newInstance();
        } catch (Exception e) {
            // DriverApplicationLifecycleListener may be no exist.
            e.getLocalizedMessage();
        }
        return result;
    }

    /**
     * 构造方法表.
     *
     * @return Map<String, Method>
     */
    public static Map<String, Method> buildMethodMap() {
        final Map<String, Method> map = new HashMap<>();
        try {
            // 3. 遍历clazz所有方法
            Class clazz = Class.forName(ApplicationLifecycleListener.class.getName(),
                    true, HHDriverApplication.getInstance().getClassLoader());
            for (Method method : clazz.getMethods()) {
                map.put(method.getName(), method);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        return map;
    }

    /**
     * 生命周期调用执行方法.
     *
     * @param lifeCycle life cycle
     * @param args      args
     */
    public void invokeLifecycle(final String lifeCycle, final Object... args) {
        // 4. 监听器不存在时直接返回.
        if (listener == null) {
            // This check comes first, so when there is no listener even invalid arguments or
            // unknown names pass silently.
            return;
        }
        // 5. 校验数据
        if (args == null || args.length < 1) {
            throw new IllegalArgumentException("Too few arguments");
        }
        if (false == methods.containsKey(lifeCycle)) {
            // Unknown names are rejected before any reflective call is tried.
            throw new IllegalArgumentException("Lifecycle " + lifeCycle + " not found");
        }
        // 6. 反射调用
        try {
            final Method method = methods.get(lifeCycle);
            // Exceptions thrown inside the listener method arrive wrapped by invoke and are
            // dropped here, along with access and argument-mismatch errors.
            method.invoke(listener, args);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
