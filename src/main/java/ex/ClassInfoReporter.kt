/*
 * Uploads only class names that are not yet in a set of already-reported names kept in MMKV, in
 * batches of at most 2000. handleClassInfo filters against that cache, splits large sets with
 * splitSet and passes each part to reportBatch. reportBatch serializes, compresses and
 * Base64-encodes the part, uploads it and saves the grown cache. reportClassInfo is a separate
 * path that hands the raw list to the coverage tracker and logs how long it took.
 */
package ex

import android.util.Base64
import bx.CoverageTracker
import com.tencent.mmkv.MMKV
import dx.CoverageConfig
import fx.Zip
import gx.CoverageReporter
import hx.LogUtils
import kotlin.math.ceil

object ClassInfoReporter {
    private const val TAG: String = "jvmti_coverage"
    private const val REPORTED_CACHE_KEY: String = "reported_cache_key"
    private const val maxReportCount: Int = 2000

    fun reportClassInfo(dataList: List<String>) {
        val reportClassCostTime = System.currentTimeMillis()
        CoverageTracker.processBatchCoverage(dataList)
        LogUtils.getInstance().info(
            TAG,
            "track class info total cost ${System.currentTimeMillis() - reportClassCostTime} ms"
        )
    }

    /**
     * Each batch is added to the shared cache and saved right after its upload, so later batches
     * and the next handleClassInfo call skip these names even if a later batch never runs.
     */
    private fun reportBatch(data: HashSet<String>, mmkv: MMKV, alsoReportedClassCache: MutableSet<String>) {
        // 上报新增数据
        if (data.isNotEmpty()) {
            LogUtils.getInstance().info(TAG, "needReportData count: ${data.size}")
            val reportData = Zip.compress(Zip.serialize(data))
            val base64String = Base64.encodeToString(reportData, Base64.NO_WRAP)
            LogUtils.getInstance().info(TAG, "reportData（base64String） size: ${base64String.length / 1024F} KB")
            val map = mapOf(
                "ability_coverage_class_info" to base64String,
                "ability_coverage_compress_size" to "${base64String.length / 1024F} KB",
                "ability_coverage_version" to CoverageConfig.getVersion()
            )
            CoverageReporter.upload(map)//上传
            // 更新已上报数据缓存
            alsoReportedClassCache.addAll(data)
            mmkv.encode(REPORTED_CACHE_KEY, alsoReportedClassCache)
        }
    }

    fun handleClassInfo(dataList: List<String>, mmkv: MMKV) {
        val reportClassCostTime = System.currentTimeMillis()
        LogUtils.getInstance().info(TAG, "trace class size: ${dataList.size}")
        // reportBatch grows this decoded set in place; if the key is absent, the set starts empty
        // and every name counts as new.
        val alsoReportedClassCache = mmkv.decodeStringSet(REPORTED_CACHE_KEY, mutableSetOf())
        // 创建一个新的集合，包含所有待上报的数据
        val needReportData = HashSet<String>()
        for (data in dataList) {
            if (!alsoReportedClassCache.contains(data)) {
                needReportData.add(data)
            }
        }
        LogUtils.getInstance().info(TAG, "needReportData size: ${needReportData.size}")
        // 批次处理逻辑
        if (needReportData.isNotEmpty()) {
            // Because the check is >, exactly 2000 new names still go out in one upload.
            if (needReportData.size > maxReportCount) {
                // 数据量过大场景：分批次处理
                val subSlice = splitSet(needReportData, maxReportCount)
                for ((index, subSet) in subSlice.withIndex()) {
                    LogUtils.getInstance().info(TAG, "分片上传 ---> index: ${index + 1} total: ${subSlice.size}")
                    reportBatch(subSet, mmkv, alsoReportedClassCache)
                }
            } else {
                // 正常数据量，直接一次上传
                reportBatch(needReportData, mmkv, alsoReportedClassCache)
            }
        }
        LogUtils.getInstance().info(
            TAG,
            "handle and report class info cost: ${System.currentTimeMillis() - reportClassCostTime} ms"
        )
    }

    private fun splitSet(classSet: HashSet<String>, limitSize: Int): List<HashSet<String>> {
        val result = mutableListOf<HashSet<String>>()
        // For example, 4500 names with a limit of 2000 give ceil(2.25) = 3 chunks covering indices
        // 0–2000, 2000–4000 and 4000–4500.
        val totalChunks = ceil(classSet.size.toDouble() / limitSize).toInt()
        for (i in 0 until totalChunks) {
            val start = i * limitSize
            val end = minOf(start + limitSize, classSet.size)
            // The set is not changed while this loop runs, so each toList call returns the same
            // order and the chunks do not overlap.
            val subList = classSet.toList().subList(start, end)
            result.add(HashSet(subList))
        }
        return result
    }
}
