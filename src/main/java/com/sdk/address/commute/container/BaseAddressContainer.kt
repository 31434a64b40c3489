package com.sdk.address.commute.container

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sdk.poibase.AddressParam
import host.HostContract

/**
 * One part of an address page: it builds its views into the page and follows the page's
 * lifecycle; the host activity shows loading and closes the page.
 */
abstract class BaseAddressContainer(protected val hostActivity: HostContract.HostActivity) {

    /** The part is finishing when its page is. */
    val isFinishing: Boolean
        get() = hostActivity.activity.isFinishing

    open fun initView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
    }

    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /** Whether the part handled back itself. */
    open fun onBackPressed(): Boolean = false

    open fun onDestroy() {
    }

    open fun finishWithResult(cancelable: Boolean) {
        hostActivity.finishWithResult(cancelable)
    }

    open fun onSaveFinished(success: Boolean) {
        hostActivity.onSaveFinished(this, success)
    }

    open fun showLoading() {
        hostActivity.showLoading()
    }

    open fun hideLoading() {
        hostActivity.hideLoading()
    }

    /** A loading that the user can or cannot cancel: the host shows one kind. */
    fun showLoading(cancelable: Boolean) {
        showLoading()
    }
}
