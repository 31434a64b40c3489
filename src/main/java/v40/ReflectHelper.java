/*
 * Calls constructors and methods by name through Java reflection and turns each failure into a
 * null result after printing or logging it. newInstance and invokeMethod can reach non-public
 * members by making them accessible, while invokeStaticMethod finds only public methods.
 */
package v40;

import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import z40.Logger2;

public class ReflectHelper {

    public static final String TAG = "UpgradeSDK_ReflectHelper";

    /**
     * args selects the declared constructor by its exact parameter types and objects supplies its
     * arguments. A missing class or constructor, or one that throws, yields null.
     */
    public static Object newInstance(String className, Class[] args, Object[] objects) {
        try {
            Class clazz = Class.forName(className);
            Constructor constructor = clazz.getDeclaredConstructor(args);
            constructor.setAccessible(true);
            return constructor.newInstance(objects);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object invokeMethod(Object obj, String methodName, Class[] type, Object[] objects) {
        Object result = null;
        Method method = null;
        if (obj == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Class clazz = obj.getClass();
        // search the class and at most a few superclasses
        int jump = 0;
        // The Object check runs first, and jump is tested before it is incremented. The values 0,
        // 1, 2 and 3 pass and 4 stops the loop, so at most four classes are examined: the class
        // itself plus up to three superclasses.
        while (clazz != Object.class && jump++ <= 3) {
            try {
                method = clazz.getDeclaredMethod(methodName, type);
                break;
            } catch (NoSuchMethodException e) {
                Logger2.log(TAG, "invokeMethod NoSuchMethodException " + " " + methodName + "  " + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(TAG, "invokeMethod Exception" + " " + methodName + "  " + e.getMessage());
            }
            clazz = clazz.getSuperclass();
        }
        if (method != null) {
            try {
                // 设置忽略权限校验
                method.setAccessible(true);
                // null comes back alike for a method that returns null or void and for one that
                // could not be found or threw, so callers cannot tell these cases apart.
                result = method.invoke(obj, objects);
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.log(TAG, "invokeMethod invoke" + " " + methodName + "  " + e.getMessage());
            }
        }
        return result;
    }

    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Class[] types, Object[] objects) {
        Object result = null;
        Method method = null;
        if (clazz != null) {
            try {
                // getMethod searches public methods, including inherited ones, unlike the
                // declared-method lookup in invokeMethod.
                method = clazz.getMethod(methodName, types);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (method != null) {
            method.setAccessible(true);
            try {
                result = method.invoke(null, objects);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
