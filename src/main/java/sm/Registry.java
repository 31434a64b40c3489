package sm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import kt.ReflectUtil;

/**
 * Registry for processor
 */
public class Registry{

    public static final HashMap<String, Processor> instances = new HashMap<>();
    public static final HashMap<String, Class<? extends Processor>> classes = new HashMap<>();

    /**
     * get processor by name; the instance is created from the registered class once and cached
     * @param name of the processor
     * @return the corresponding processor
     */
    @Nullable
    public static Processor get(final String name){
        // Fast path: a cached instance is returned without touching the class table.
        synchronized (instances) {
            Processor processor = instances.get(name);
            if (processor != null) {
                return processor;
            }
        }
        // The classes lock is held across creation, so two callers missing the cache at once
        // create the instance one after another; the second still builds its own and overwrites
        // the cached one.
        synchronized (classes){
            Class clazz = classes.get(name);
            if(null != clazz){
                Processor processor = (Processor) ReflectUtil.
                        newInstance(null, clazz.getName(), Processor.class);
                // A failed reflective creation is not cached, so the next get tries again.
                if(null == processor){
                    return null;
                }
                synchronized (instances){
                    // The instances lock is taken inside the classes lock; get is the only place
                    // holding both, always in this order.
                    instances.put(name, processor);
                }
                return processor;
            }
        }
        return null;
    }

    /**
     * register a processor class under a name{@code name}.
     * @param name of the processor
     * @param kls class of the processor
     */
    public static void register(@NonNull final String name, @NonNull final Class<? extends Processor> kls){
        // Registering again under the same name replaces the class but not an instance already
        // cached under that name.
        synchronized (classes) {
            classes.put(name, kls);
        }
    }
}
