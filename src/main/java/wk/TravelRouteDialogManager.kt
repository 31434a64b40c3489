/*
 * Fetches a trip's route by travel id and shows it in a dialog fragment on the current top
 * activity. fetchRoute shows a loading indicator and asks TravelRepository for the route. Its
 * callback hides the indicator, then either passes the dialog model to showRouteDialog or shows
 * the server error message as a toast. The mDialogFragment field is shared by all three methods:
 * showRouteDialog sets it after showing, and the dismiss listener or dismissDialog clears it.
 */
package wk

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.api.LogFacade
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.AppContextHolder
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ActivityUtils

import rk.TravelRepository
import tk.RouteDialogFragment

/**
 * 独立 dialog 管理类
 */
object TravelRouteDialogManager {
    const val TAG = "TravelRouteDialogManager -> "

    /**
     * Reference to the dialog currently shown; null when none is tracked.
     */
    private var mDialogFragment: RouteDialogFragment? = null

    @JvmStatic
    fun fetchRoute(travelId: String?) {
        // An empty id returns before any loading indicator is shown, so nothing needs hiding.
        if (TextUtil.isEmpty(travelId)) return
        LoadingHelper.getInstance().showLoading()

        TravelRepository().queryRoute(travelId, object : NetRequestCallback<SFCQueryRouteResponse> {

            override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                // Both callback paths hide the indicator first, so it never stays up after a
                // reply.
                LoadingHelper.getInstance().hideLoading()
                ToastHelper2.getInstance().showToast(response?.errmsg)
            }

            override fun onReceiveResponse(requestId: String?, response: SFCQueryRouteResponse?) {
                LoadingHelper.getInstance().hideLoading()

                // The dialog opens only when errno is 0 and the model exists; any other reply
                // falls through to the toast.
                if (response?.getRouteDialogModel() != null && response.errno == 0) {
                    showRouteDialog(travelId.toString(), response.getRouteDialogModel())
                } else {
                    ToastHelper2.getInstance().showToast(response?.errmsg)
                }
            }

        })
    }

    @JvmStatic
    fun dismissDialog() {
        // Returns early only when a reference is held but not showing, and leaves it in place; a
        // null reference passes through to a no-op dismiss.
        if (mDialogFragment != null && (mDialogFragment == null || !mDialogFragment!!.isShowing)) {
            return
        }

        mDialogFragment?.dismiss()
        mDialogFragment = null
    }

    private fun showRouteDialog(travelId: String?, model: SFCRouteDialogModel?) {
        // Stops a second dialog from stacking over one that is already showing.
        if (mDialogFragment != null && mDialogFragment!!.isShowing) {
            LogFacade.getLogger().info(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }

        val topActivity: Activity? = AppContextHolder.getInstance().getTopActivity()
        if (ActivityUtils.isActivityInvalid(topActivity)) {
            LogFacade.getLogger().info(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }

        // Only a FragmentActivity has a support fragment manager; any other activity yields null
        // and aborts the show.
        val fragmentManager: FragmentManager? = when (topActivity) {
            is FragmentActivity -> {
                topActivity.supportFragmentManager
            }
            else -> {
                null
            }
        }
        if (fragmentManager == null) {
            LogFacade.getLogger().info(TAG, "HomeDmcCenterDialogFragment topActivity not is " +
                    "FragmentActivity, or fragmentManager == null")
            return
        }

        val dialogFragment = RouteDialogFragment.newInstance(travelId, model) // dialog内容
        // Clearing the reference on dismiss lets the next fetch show a new dialog instead of
        // hitting the isShowing guard.
        dialogFragment.setDismissListener(object : RouteDialogFragment.OnDismissListener { // dismiss 回调
            override fun onDismiss() {
                mDialogFragment = null
            }
        })

        dialogFragment.showDialog(fragmentManager)
        // The reference is stored only after showDialog has been called.
        mDialogFragment = dialogFragment
    }

}
