/*
 * Connects a commute settings view to a CommuteInfoModel that loads and saves work time, home time
 * and the trip-message push switch. getCommuteInfo loads the current values and fills the view.
 * Each update method sends its change through requestCommuteInfo and writes it into mCommuteParam
 * only after the server confirms it. That callback runs only while the view is not finished, so
 * views and shared state change together.
 */
package com.sdk.address.commute.presenter

import android.content.Context
import android.text.TextUtils
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.ErrorHelper
import com.sdk.address.util.TripTracker
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.commute.CommuteInfo
import com.sdk.poibase.model.commute.CommuteParam
import com.sdk.poibase.model.commute.CommuteResult
import java.io.IOException
import model.CommuteInfoModel
import callback.Callback

class TripRemindPresenter(
    private val mTargetView: CommuteContract.View,
    private val mContext: Context,
    private val mAddressParam: AddressParam<*, *>
) : CommuteContract.Presenter {
    companion object {
        private const val TAG = "TripRemindPresenter"
    }
    
    private val mCommuteInfoModel: CommuteInfoModel
    /**
     * Holds the last values the server confirmed, and is the base that each update clones before
     * sending.
     */
    private val mCommuteParam: CommuteParam
    
    init {
        mCommuteInfoModel = CommuteInfoModel(mContext)
        mCommuteParam = CommuteParam.getCommuteParam(mAddressParam)
    }
    
    /**
     * Does nothing when newTime is null, empty or equal to oldTime. For example,
     * updateWorkTime("09:00", "09:00") returns without sending a request.
     */
    override fun updateWorkTime(oldTime: String, newTime: String?) {
        AddressLogger.log(TAG, "updateWorkTime() oldTime== $oldTime  newTime== $newTime")
        if (newTime == null || newTime.length == 0) {
            return
        }
        if (TextUtils.equals(oldTime, newTime)) {
            return
        }
        // Each update works on a clone, so the shared mCommuteParam keeps the last confirmed values
        // and a failed request leaves nothing half-changed for later updates.
        val param: CommuteParam = mCommuteParam.clone()
        param.toWorkTime = newTime
        requestCommuteInfo(param) {
            mCommuteParam.toWorkTime = newTime
            mTargetView.setWorkTime(newTime)
        }
    }

    /**
     * Unlike the time updates, this has no unchanged-value check, so every call sends a request.
     */
    override fun updateTripMessageTips(isSwitchOn: Boolean) {
        val param: CommuteParam = mCommuteParam.clone()
        // The switch is sent as 1 for on and 0 for off, matching the way getCommuteInfo reads it
        // back.
        param.commute_push_switch = if (isSwitchOn) 1 else 0
        requestCommuteInfo(param) {
            mCommuteParam.commute_push_switch = param.commute_push_switch
            mTargetView.setTripMessageTips(isSwitchOn)
            TripTracker.trackPushSwitch(
                TripTracker.pageId,
                TripTracker.source,
                param.commute_push_switch
            )
        }
    }

    /**
     * Shows loading, then hides it once a result arrives. The onSuccessCallback runs only when the
     * result is non-null, its errno is 0 and the view is still active. Any other result goes
     * through onFail(null), which shows a toast.
     */
    private fun requestCommuteInfo(param: CommuteParam, onSuccessCallback: Function0<Unit>) {
        AddressLogger.log(TAG, "getCommuteInfo()")
        mTargetView.showLoading(true)
        mCommuteInfoModel.requestCommuteInfo(param, object : Callback<CommuteResult?>() {
            override fun onFail(e: IOException?) {
                AddressLogger.log(TAG, "onFail() Error: " + e)
                // Once the view is finished it is left alone, so no hideLoading or toast is sent
                // to it.
                if (mTargetView.isFinished()) return
                mTargetView.hideLoading()
                if (ErrorHelper.isNetworkError(e)) {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_net)
                } else {
                    ToastHelper.showToast(mContext, R.string.poi_one_address_error_message)
                }
            }

            override fun onSuccess(commuteResult: CommuteResult?) {
                AddressLogger.log(TAG, "onSuccess() commuteResult== $commuteResult")
                if (commuteResult != null && commuteResult!!.errno == 0) {
                    // If the view finished while the request was in flight, onSuccessCallback is
                    // skipped. mCommuteParam then keeps its old value even though the server
                    // accepted the change.
                    if (mTargetView.isFinished()) return
                    mTargetView.hideLoading()
                    onSuccessCallback()
                } else {
                    onFail(null)
                }
            }
        })
    }

    
    override fun updateHomeTime(oldTime: String, newTime: String?) {
        AddressLogger.log(TAG, "updateHomeTime() oldTime== $oldTime  newTime== $newTime")
        if (newTime == null || newTime.length == 0) {
            return
        }
        if (TextUtils.equals(oldTime, newTime)) {
            return
        }
        val param: CommuteParam = mCommuteParam.clone()
        param.toHomeTime = newTime
        requestCommuteInfo(param) {
            mCommuteParam.toHomeTime = newTime
            mTargetView.setHomeTime(newTime)
        }
    }
    
    /**
     * Unlike the update path, this shows no loading indicator and sends the shared mCommuteParam
     * itself.
     */
    override fun getCommuteInfo() {
        AddressLogger.log(TAG, "getCommuteInfo()")
        mCommuteInfoModel.getCommuteInfo(mCommuteParam, object : Callback<CommuteResult>() {
            override fun onFail(e: IOException?) {
                AddressLogger.log(TAG, "onFail() Error: " + e)
                if (mTargetView.isFinished()) return
                mTargetView.setCommuteLoaded(false)
            }

            override fun onSuccess(commuteResult: CommuteResult?) {
                AddressLogger.log(TAG, "onSuccess() commuteResult== $commuteResult")
                val commuteInfo: CommuteInfo? = commuteResult?.commuteInfo
                // A missing commuteInfo or a non-zero errno both count as failure, so the view
                // only gets setCommuteLoaded(false).
                if (commuteInfo == null) {
                    onFail(null)
                    return
                }
                if (commuteResult!!.errno != 0) {
                    onFail(null)
                    return
                }
                if (mTargetView.isFinished()) {
                    return
                }
                // Empty times are skipped, so the view keeps whatever it showed before for that
                // field.
                if (!TextUtils.isEmpty(commuteInfo.toWorkTime)) {
                    mTargetView.setWorkTime(commuteInfo.toWorkTime)
                }
                if (!TextUtils.isEmpty(commuteInfo.toHomeTime)) {
                    mTargetView.setHomeTime(commuteInfo.toHomeTime)
                }
                // Tips count as open only when the value is exactly 1. Any other value, such as 0
                // or 2, shows them as off.
                mTargetView.setTripMessageTips(commuteInfo.isTripMessageTipsOpen == 1)
                mTargetView.setCommuteLoaded(true)
            }
        })
    }
}
