/*
 * Turns dispatch push data into dialog models and shows them: parseHookInfo decodes the hook JSON
 * into a DialogInfo, showDialog fills in a default button and hands it to LoadingHelper, and
 * showPop wraps pop data in a PopFragment for PopDialogManager. parseHookInfo's result can go
 * straight into showDialog, which quietly drops a null result.
 */
package lh

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.core.dispatch.R
import com.didi.sdk.business.core.dispatch.model.DispatchDmcData
import com.didi.sdk.business.view.PopDialogManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import ih.PopFragment
import ku.ListUtil
import rg.DmcMsg

object DispatchDialogUtils {
    /**
     * Returns null when the hook JSON is empty or is not valid JSON; the JsonSyntaxException is
     * logged here, not thrown.
     */
    fun parseHookInfo(dmcMsg: DmcMsg<DispatchDmcData.Data>): DialogServiceProvider.DialogInfo? {
        var info: DialogServiceProvider.DialogInfo? = null
        try {
            if (!TextUtils.isEmpty(dmcMsg.data?.hookInfoJson())) {
                info = Gson().fromJson(
                    dmcMsg.data?.hookInfoJson(),
                    DispatchDmcData.ExceptionInfo::class.java
                ).toDialogInfo()
            }
        } catch (e: JsonSyntaxException) {
            LogFacade.logger().error("DispatchDialogUtils", "解析DMC HookInfo失败")
        }
        return info
    }

    fun showDialog(context: Context, info: DialogServiceProvider.DialogInfo?) {
        if (info == null || TextUtils.isEmpty(info.title)) {
            return
        }
        // An empty button list gets one highlighted button labelled from hh_dispatch_know, and
        // this changes the caller's info object in place.
        if (ListUtil.isEmpty(info.button)) {
            val mButtonInfo: MutableList<DialogServiceProvider.DialogInfo.DialogButtonInfo> =
                ArrayList()
            val buttonInfo = DialogServiceProvider.DialogInfo.DialogButtonInfo()
            buttonInfo.text=context.getString(R.string.hh_dispatch_know)
            buttonInfo.is_highlight=true
            buttonInfo.type = 2
            mButtonInfo.add(buttonInfo)
            info.button = mButtonInfo
        }
        LoadingHelper.instance().showDialog(context, info)
    }

    fun showPop(supportFragmentManager: FragmentManager, context: Context, info: DispatchDmcData.PopInfo?) {
        // Only a non-null info with an empty message is skipped, so a null info still reaches
        // PopFragment.
        if (info != null && TextUtils.isEmpty(info.message())) {
            //不弹
            return
        }
        PopDialogManager.instance().show(supportFragmentManager, PopFragment(context, info), 0)
    }
}
