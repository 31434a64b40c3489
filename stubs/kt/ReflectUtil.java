// Stand-in for the reflection helper library (not served): builds an instance of a named class through its no-argument constructor.
package kt;

public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** The new instance, or null when the class is missing, not of the type, or cannot be built. A null loader means this class's loader. */
    public static <T> T newInstance(ClassLoader loader, String className, Class<T> type) {
        try {
            Class<?> clazz = Class.forName(className, true, loader != null ? loader : ReflectUtil.class.getClassLoader());
            if (!type.isAssignableFrom(clazz)) {
                return null;
            }
            return type.cast(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }
}
