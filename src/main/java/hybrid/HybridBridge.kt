/*
 * Holds one shared HybridBridge instance, reachable from Java through a static getter.
 */
package hybrid

import hybridapi.HybridModule

class HybridBridge private constructor() : HybridModule {
    companion object {
        @JvmStatic
        val INSTANCE: HybridBridge = HybridBridge()
    }
}
