/*
 * Splits the home and company address page into a view and a presenter. The view shows the two
 * addresses, the sync switch and loading. The presenter loads, syncs, deletes and picks those
 * addresses.
 */
package com.sdk.address.commute.presenter

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import com.sdk.poibase.model.common.RpcCommonPoi

/**
 * Contract of the common home and company address page.
 */
interface CommonAddressContract {

    interface View {
        val isFinishing: Boolean

        fun setHomeCompanySwitch(switchOn: Boolean)

        fun onCommonAddressLoaded(success: Boolean)

        /**
         * cancelable says whether the user may dismiss the loading.
         */
        fun showLoading(cancelable: Boolean)

        fun hideLoading()

        fun updateHomePoi(poi: RpcCommonPoi?)

        fun updateCompanyPoi(poi: RpcCommonPoi?)

        fun clearAddresses()
    }

    interface Presenter {
        fun getCommonAddress2()

        fun syncCommonAddress(switchOn: Boolean)

        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun deleteHomeCompany(addressType: Int)

        fun goToSelectPoi(activity: Activity, addressType: Int, revise: Boolean, @StringRes successToastTextRes: Int)
    }
}
