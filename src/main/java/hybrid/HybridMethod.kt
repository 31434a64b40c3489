package hybrid

/**
 * 标记导出给JS调用的方法，value为JS侧使用的方法名（可多个）
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class HybridMethod(vararg val value: String)
