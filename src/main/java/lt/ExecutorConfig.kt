package lt

/**
 * Sizes and priorities of the app's thread pools, as the executor toggle or the stored prefs give
 * them (-1: the pool's own choice).
 */
data class ExecutorConfig(
    val cpuCoreOpt: Int,
    val ioMaxSize: Int,
    val cpuCacheSize: Int,
    val keepAliveTime: Long,
    val trace: Boolean,
    val cpuPriority: Int,
    val ioPriority: Int,
    val strategy: Int
)
