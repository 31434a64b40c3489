/*
 * Resolves a service implementation for a class through a fixed chain of lookups, stopping at the
 * first non-null result and logging which step produced it.
 */
package platform.api;

import serviceloader.ServiceFinder;

/**
 * Loads an implementation of the given class: first under the "nimble_custom" alias,
 * then through DRouter, then under the given alias, and finally through ServiceLoader.
 */
public class NimbleLoader {

    /**
     * Tagged "NLogger", so every message here carries the "===NLogger=== " prefix.
     */
    public static NLogger logger = NLogger.forTag("NLogger");

    public static <T> T load(Class<T> clazz) {
        // "nimble" becomes the alias used by the later steps of the chain.
        return load(clazz, "nimble");
    }

    public static <T> T load(Class<T> clazz, String alias) {
        logger.info("loadGenerator clazz = " + clazz + ",name = " + alias);
        Object near;

        if (!"nimble".equals(alias) && !"nimble_custom".equals(alias)) {
            new StringBuilder().append("other alias: ").append(alias);
            new Throwable();
        }
        // The custom alias is always tried first, so an implementation registered there overrides
        // whatever alias is passed in.
        near = ServiceFinder.byAlias(clazz, "nimble_custom").get();

        if (near == null) {
            near = z0.sevengrvhr_2.sevengrvhr(clazz).sevengcrszp(alias).sevenghhjmhuqj();
            if (near == null) {
                near = ServiceFinder.byAlias(clazz, alias).get();
                if (near == null) {
                    // If this last fallback also finds nothing, null is returned.
                    near = ServiceFinder.byServiceLoader(clazz).get();
                    logger.info("load by ServiceLoader result = " + near);
                } else {
                    logger.info("load by ServiceLoader and alias " + alias +" result = "+ near);
                }
            } else {
                logger.info("load by DRouter result = " + near);
            }

        } else {
            logger.info("load by nimble_custom result = " + near);
        }
        // The cast is unchecked, so a mismatched implementation only fails where the caller uses
        // the result.
        return (T) near;
    }
}
