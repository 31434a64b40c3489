package scheduling

/**
 * Capacity is 2^7, so the mask 127 is capacity minus one and index & MASK wraps within the buffer.
 */
internal const val BUFFER_CAPACITY_BASE = 7
internal const val BUFFER_CAPACITY = 128
internal const val MASK = 127

internal const val TASK_STOLEN = -1L
internal const val NOTHING_TO_STEAL = -2L

internal typealias StealingMode = Int

/**
 * STEAL_ANY is the bitwise union of the CPU-only (2) and blocking-only (1) flags.
 */
internal const val STEAL_ANY: StealingMode = 3
internal const val STEAL_CPU_ONLY: StealingMode = 2
internal const val STEAL_BLOCKING_ONLY: StealingMode = 1

/**
 * Returns the mask to be used for task stealing: [STEAL_BLOCKING_ONLY] for a task whose mode is
 * blocking (1), [STEAL_CPU_ONLY] otherwise.
 */
internal val Task.maskForStealingMode: Int
    get() = (if (taskContext.taskMode != 1) STEAL_CPU_ONLY else STEAL_BLOCKING_ONLY)
