/*
 * Loads the user's home and company common addresses through an address model and pushes them into
 * the view. It also toggles the home/company sync switch, deletes an address, and opens a POI
 * selector for a chosen address type. The selector's result returns through onActivityResult,
 * which reads the model's cached data instead of the intent. Every asynchronous callback checks
 * targetView.isFinishing first, so nothing touches a closing view. The only state shared across
 * calls is selectAddressModel, which handles every request and cache read.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseArray
import androidx.annotation.StringRes
import androidx.core.util.valueIterator
import addressapi.AddressSdk
import com.didichuxing.foundation.rpc.RpcService.Callback as RpcResultCallback
import com.didi.sdk.util.ToastHelper
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.NetUtils
import com.sdk.address.util.TripTracker
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.CommonAddressControlType
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import paramconvert.AddressParamConverter
import java.io.IOException
import addressmodel.AddressModel
import addressmodel.CommonAddressModel

class CommonAddressPresenter(
    private val targetView: CommonAddressContract.View,
    private val context: Context,
    private val addressParam: AddressParam<*, *>) : CommonAddressContract.Presenter {

    /**
     * Created once per presenter with the request's global flag. The cache that onActivityResult
     * reads is whatever this same instance last fetched or updated.
     */
    private val selectAddressModel: AddressModel = CommonAddressModel(context, addressParam.isGlobalRequest)

    override fun getCommonAddress2() {
        AddressLogger.log(TAG, "getCommonAddress()")
        selectAddressModel.fetchCommonAddress(addressParam,
            object : RpcResultCallback<RpcCommon> {

                // A null result still reaches updateHomeAndCompany2 with a null list, which clears
                // both home and company. It is then reported as a successful load.
                override fun onSuccess(common: RpcCommon?) {
                    AddressLogger.log(TAG, "success() homeCompanySwitch== ${common?.homeCompanySwitch}  commonAddresses size== ${common?.commonAddresses?.size}")

                    if (targetView.isFinishing)
                        return

                    // The switch is on only for a non-null result whose homeCompanySwitch is
                    // exactly 1. Any other value, such as 0 or 2, turns it off.
                    targetView.setHomeCompanySwitch(common != null && common.homeCompanySwitch == 1)
                    updateHomeAndCompany2(common?.commonAddresses)
                    targetView.onCommonAddressLoaded(true)
                }

                // A failed fetch only reports false. Home and company views already shown are left
                // as they were.
                override fun onFailure(e: IOException?) {
                    AddressLogger.log(TAG, "failure() Error== $e")

                    if (targetView.isFinishing)
                        return

                    targetView.onCommonAddressLoaded(false)
                }
            })
    }

    override fun syncCommonAddress(switchOn: Boolean) {
        AddressLogger.log(TAG, "syncCommonAddress() switchOn== $switchOn")

        // Loading is shown before the request. Both callbacks hide it unless the view is
        // finishing.
        targetView.showLoading(true)
        selectAddressModel.syncCommonAddress(AddressParamConverter.toSolmeLioParam(addressParam), switchOn, object : RpcResultCallback<HttpResultBase> {
            override fun onSuccess(baseResult: HttpResultBase?) {
                AddressLogger.log(TAG, "success() result== $baseResult")

                // A null result or any errno other than 0 goes to onFailure with a null exception.
                // The view's switch then stays in its previous state.
                if (baseResult != null && baseResult.errno == 0) {
                    if (targetView.isFinishing) {
                        return
                    }
                    targetView.hideLoading()
                    targetView.setHomeCompanySwitch(switchOn)
                    // Records the new switch state for tracking as 1 for on and 0 for off.
                    TripTracker.setSwitch(TripTracker.getOrderId(), TripTracker.getUserId(), if (switchOn) 1 else 0)
                } else {
                    onFailure(null)
                }
            }

            override fun onFailure(e: IOException?) {
                AddressLogger.log(TAG, "failure() Error== $e")

                if (targetView.isFinishing) {
                    return
                }
                targetView.hideLoading()
                if (NetUtils.isNetworkError(e))
                    ToastHelper.showToast(context, R.string.poi_one_address_error_net)
                else
                    ToastHelper.showToast(context, R.string.backup_server_home_company_fail)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AddressLogger.log(TAG, "onActivityResult() requestCode== $requestCode  resultCode== $resultCode data=null? ${data == null}")

        // Only an OK result with non-null data is handled, and only for the two home/company
        // request codes. The intent's extras are never read; the addresses come from the model's
        // cache keyed by the user's uid.
        if (data != null && Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_COMPANY_ADDRESS == requestCode || REQUEST_CODE_HOME_ADDRESS == requestCode) {
                val common = selectAddressModel.getCachedCommon(addressParam?.userInfoCallback?.uid)
                updateHomeAndCompany2(common?.commonAddresses)
            }
        }
    }

    /*
     * 按地址类型（3=家，4=公司）登记处理函数；列表中出现的类型处理后即从SparseArray中移除，
     * 剩余未出现的类型最后以null调用，清空对应的显示
     */
    private fun updateHomeAndCompany2(data: List<RpcCommonPoi>?) {
        AddressLogger.log(TAG, "updateHomeAndCompany() data size== ${data?.size}")

        // Example: for a list of types [3, 5, 3], the first type 3 updates home and removes key 3.
        // Type 5 has no handler, so its delete does nothing. The second type 3 finds no handler,
        // so the first entry of each type wins. Key 4 is left over, so updateCompanyPoi(null)
        // clears the company.
        val methodArray = SparseArray<(poi: RpcCommonPoi?) -> Unit>()

        methodArray.append(3) { poi ->
            targetView.updateHomePoi(poi)
        }

        methodArray.append(4, { poi -> targetView.updateCompanyPoi(poi) })

        if (!data.isNullOrEmpty()) {
            for (poi in data) {
                methodArray.get(poi.type)?.invoke(poi)
                methodArray.delete(poi.type)
            }
        }

        AddressLogger.log(TAG, "updateHomeAndCompany() methodArray size== ${methodArray.size()}")

        if (methodArray.size() > 0) {
            for (method in methodArray.valueIterator()) {
                method.invoke(null)
            }
        }
    }

    override fun deleteHomeCompany(addressType: Int) {
        AddressLogger.log(TAG, "deleteHomeCompany() addressType== $addressType")

        targetView.showLoading(true)

        // Works on a clone so the shared addressParam keeps its own addressType for later fetches
        // and selections.
        val cloneParam = addressParam.clone()
        cloneParam.addressType = addressType

        selectAddressModel.deleteAddress(cloneParam, null,
                object : RpcResultCallback<RpcCommon> {

                    override fun onSuccess(t: RpcCommon?) {
                        AddressLogger.log(TAG, "success() response== $t")

                        if (targetView.isFinishing) {
                            return
                        }
                        // The view is cleared before it is refilled from the response. Any type
                        // missing from the response then gets a null update rather than keeping
                        // stale data.
                        targetView.clearAddresses()

                        updateHomeAndCompany2(t?.commonAddresses)

                        targetView.hideLoading()
                        ToastHelper.showToast(context, R.string.infor_delete_success)
                    }

                    // Both error branches show a toast. The network check picks the message, and
                    // no address view is changed.
                    override fun onFailure(e: IOException) {
                        AddressLogger.log(TAG, "failure() Error: $e")

                        if (targetView.isFinishing) {
                            return
                        }
                        targetView.hideLoading()
                        if (NetUtils.isNetworkError(e))
                            ToastHelper.showToast(context, R.string.poi_one_address_error_net)
                        else
                            ToastHelper.showToast(context, R.string.poi_one_address_error_message)
                    }
                })

    }

    override fun goToSelectPoi(activity: Activity, addressType: Int, revise: Boolean, @StringRes successToastTextRes: Int) {
        AddressLogger.log(TAG, "goToSelectPoi() addressType== $addressType")

        // A fresh converted parameter is built on every call. The fields set below apply only to
        // this launch.
        val solmeLioParam = AddressParamConverter.toSolmeLioParam(addressParam)

        solmeLioParam.addressType = addressType
        // The revise flag is passed on as 1 or 0.
        solmeLioParam.isHomeAndCompanySet = if (revise) 1 else 0
        solmeLioParam.toastTextRes = successToastTextRes

        // Only AddressException is caught. It is logged with no user feedback, and since no
        // loading indicator was shown there is nothing to hide.
        try {
            solmeLioParam.entrancePageId = "address"
            solmeLioParam.showAddressSwitch = false
            solmeLioParam.commonAddressControlType = CommonAddressControlType.HIDE_COMMON_ADDRESS_VIEW

            val addressTheme = DidiAddressTheme()
            addressTheme.defaultBackgroundColor = activity.resources.getColor(R.color.poi_select_content_view_bg_color)
            addressTheme.enterPageAnim = R.anim.poi_one_address_right_in
            addressTheme.exitPageAnim = R.anim.poi_one_address_right_out

            // The request code comes from the address type. Any type other than 3 or 4 gives 0,
            // which onActivityResult ignores, so that selection never refreshes the view.
            AddressSdk.newSelector(activity, addressTheme).startSelectPoi(activity, solmeLioParam, getRequestCode(addressType), true)
        } catch (e: AddressException) {
            AddressLogger.log(TAG, "goToSelectPoi() Error== $e")
        }
    }


    /**
     * Maps 3 to 101 and 4 to 102. Any other type maps to 0.
     */
    private fun getRequestCode(addressType: Int): Int = when (addressType) {
        3 -> REQUEST_CODE_HOME_ADDRESS
        4 -> REQUEST_CODE_COMPANY_ADDRESS
        else -> 0
    }

    companion object {
        private const val TAG = "CommonAddressPresenter"

        /**
         * These codes must stay equal to the ones onActivityResult compares against, or returning
         * selections will not refresh the view.
         */
        private const val REQUEST_CODE_HOME_ADDRESS = 101
        private const val REQUEST_CODE_COMPANY_ADDRESS = 102
    }
}
