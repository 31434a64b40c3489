/*
 * Maps exported method names to the class and reflective Method that carry them, by scanning each
 * class's public methods for the HybridMethod annotation. Lookups find nothing until
 * collectMethods has run, and getMethodNames triggers it only when the map is empty. Each
 * annotation value becomes its own key, so a later duplicate name overwrites an earlier one, and
 * the iteration order of clzSet decides which entry stays.
 */
package hybrid

import org.json.JSONArray
import java.lang.reflect.Method

/**
 * 导出模块，管理通过注解暴露的方法
 */
class HybridMethodRegistry constructor(ExportModuleName: String,private val clzSet: Set<Class<*>>) {
    val ExportModuleName: String = ExportModuleName

    // map从方法名到方法的映射
    private val mClzMethods: MutableMap<String, Pair<Class<*>, Method>> = mutableMapOf()

    fun findEntry(methodName: String): Pair<Class<*>, Method>? {
        return mClzMethods[methodName]
    }

    /**
     * 收集带注解、需要暴露的方法
     */
    fun collectMethods() {
        for (clz in clzSet) {
            // Class.methods returns public methods only, inherited ones included.
            val methods = clz.methods
            for (method in methods) {
                val annotation = method.getAnnotation(HybridMethod::class.java)
                if (annotation != null) {
                    for (methodName in annotation.value) {
                        mClzMethods[methodName] = Pair(clz, method)
                    }
                }
            }
        }
    }

    /**
     * 根据方法名称查询对应方法
     * @param methodName 方法名称
     * @return Method 对应方法，如果无法查询到则为null
     */
    fun findMethod(methodName: String): Method? {
        val pair = mClzMethods[methodName]
        return pair?.second
    }

    /**
     * 根据方法名称查询方法所属类
     *
     * @param methodName 方法名称
     * @return Class<?> 方法所属类，如果无法查询到则为null
     */
    fun findClass(methodName: String): Class<*>? {
        val pair = mClzMethods[methodName]
        return pair?.first
    }

    // 返回所有已注册的方法名，必要时先收集
    fun getMethodNames(): JSONArray {
        val jsonArray = JSONArray()
        // If no annotated method exists, the map stays empty and every call rescans.
        if (mClzMethods.isEmpty()) {
            collectMethods()
        }
        mClzMethods.keys.forEach { methodName ->
            jsonArray.put(methodName)
        }
        return jsonArray
    }
}
