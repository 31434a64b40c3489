/*
 * Replaces React Native's built-in ExceptionsManager native module, so exception reports from JS
 * go to ExceptionReporter rather than to the parent class's handling. reportException reads
 * message, name, stack and isFatal from the map and builds a JavascriptException. It merges the
 * fatal flag and name into a JSON copy of the extra data, then uses its rootViewTag to find the
 * owning container and hands everything on as one ExceptionReport.
 */
package com.didi.drn.exception

import com.didi.drn.exception.sevenvcclib.ExceptionReport
import com.didi.drn.sevengrvhr.sevengrvhr.DRNContainerView
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.JavascriptException
import com.facebook.react.devsupport.interfaces.DevSupportManager
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.modules.core.ExceptionsManagerModule
import com.facebook.react.util.ExceptionDataHelper
import com.facebook.react.util.JSStackTrace
import org.json.JSONObject

/**
 * canOverrideExistingModule returning true lets this class take the "ExceptionsManager" name from
 * the module that is already registered.
 */
@ReactModule(name = "ExceptionsManager", canOverrideExistingModule = true)
class DRNExceptionsManagerModule(
    private val reactContext: ReactApplicationContext,
    devSupportManager: DevSupportManager
) : ExceptionsManagerModule(devSupportManager) {

    private val TAG = "DRNExceptionsManagerMod"

    override fun canOverrideExistingModule(): Boolean {
        return true
    }

    override fun reportException(map: ReadableMap?) {
        // Each field falls back to an empty string, an empty array or false when the map is null
        // or the key is absent.
        val message: String =
            if (map != null && map.hasKey("message")) map.getString("message") ?: "" else ""
        val name: String =
            if (map != null && map.hasKey("name")) map.getString("name") ?: "" else ""
        val stack: ReadableArray =
            if (map != null && map.hasKey("stack")) map.getArray("stack") ?: Arguments.createArray()
            else Arguments.createArray()
        val isFatal: Boolean =
            if (map != null && map.hasKey("isFatal")) map.getBoolean("isFatal") else false
        val extraDataAsJson = ExceptionDataHelper.getExtraDataAsJson(map)
        // JSStackTrace.format folds the message and the stack frames into the exception's single
        // message string.
        val e = JavascriptException(JSStackTrace.format(message, stack))
            .setExtraDataAsJson(extraDataAsJson)
        val info = JSONObject(extraDataAsJson)
        // put overwrites any isFatal or name key already present in the extra data.
        info.put("isFatal", isFatal)
        info.put("name", name)
        // optInt yields -1 when rootViewTag is missing or not numeric.
        val rootViewTag = info.optInt("rootViewTag", -1)
        val container = reactContext.resolveContainer(rootViewTag)
        // The safe cast gives null for non-DRNContainerView containers, and the report is still
        // sent.
        val report = ExceptionReport(e, container as? DRNContainerView, info)
        ExceptionReporter.report(report)
    }

}
