/*
 * Shows a home entry, a company entry and a backup-server switch inside a host activity, sends
 * user actions to a CommonAddressPresenter and renders what it reports back. initView must run
 * first: it inflates the layout, wires the item views and switch, creates the presenter and
 * registers a listener with the POI provider so home and company changes made elsewhere refresh
 * both entries. onDestroy unregisters that listener. Menu and confirmation dialogs turn taps into
 * presenter calls for deleting, revising or syncing addresses, while loading, save results and
 * finishing are passed to the host.
 */
package com.sdk.address.commute.container

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.didi.sdk.view.dialog.SimpleDialog
import com.sdk.address.R
import com.sdk.address.address.widget.CommonAddressBackupServerLayout
import com.sdk.address.commute.presenter.CommonAddressContract
import com.sdk.address.commute.presenter.CommonAddressPresenter
import com.sdk.address.commute.view.HomeCompanyItemView
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.CommonPoiConverter as AddressUtil
import com.sdk.poibase.AddressParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi
import commonpoi.PoiChangeListener
import commonpoi.PoiManager
import host.HostContract
import menu.MenuDialog
import java.lang.ref.WeakReference

class CommonAddressContainer(hostActivity: HostContract.HostActivity) : BaseAddressContainer(hostActivity),
    CommonAddressContract.View, HomeCompanyItemView.Listener {

    // Holds the container weakly so the registered listener does not keep it alive.
    private class HomeCompanyChangedListener : PoiChangeListener {
        private val weakReference: WeakReference<CommonAddressContainer>

        constructor(container: CommonAddressContainer) {
            weakReference = WeakReference<CommonAddressContainer>(container)
        }

        /**
         * Each update reads the reference again, so if the container is collected between the two
         * calls, only the first entry is cleared.
         */
        override fun clearAllPois() {
            weakReference.get()?.updateHomePoi(null)
            weakReference.get()?.updateCompanyPoi(null)
        }

        override fun onHomePoiChanged(poi: RpcPoi?) {
            // The provider supplies RpcPoi while the item views take RpcCommonPoi, so every
            // callback converts through AddressUtil before updating.
            weakReference.get()?.updateHomePoi(AddressUtil.toCommonPoi(poi))
        }

        override fun onPoisChanged(homePoi: RpcPoi?, companyPoi: RpcPoi?) {
            weakReference.get()?.updateHomePoi(AddressUtil.toCommonPoi(homePoi))
            weakReference.get()?.updateCompanyPoi(AddressUtil.toCommonPoi(companyPoi))
        }

        override fun clearHomePoi() {
            weakReference.get()?.updateHomePoi(null)
        }

        override fun clearCompanyPoi() {
            weakReference.get()?.updateCompanyPoi(null)
        }

        override fun onCompanyPoiChanged(poi: RpcPoi?) {
            weakReference.get()?.updateCompanyPoi(AddressUtil.toCommonPoi(poi))
        }
    }

    companion object {
        private const val TAG: String = "CommonAddressContainer"
    }

    private var companyItemView: HomeCompanyItemView? = null
    private var backupServerSwitch: CommonAddressBackupServerLayout? = null
    private var homeCompanyChangedListener: HomeCompanyChangedListener? = null
    private var homeItemView: HomeCompanyItemView? = null
    private var presenter: CommonAddressContract.Presenter? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs after the base class so the presenter can react to results that arrive at the host.
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Always returns true, so the host treats back as consumed; the page closes through the host.
     */
    override fun onBackPressed(): Boolean {
        finishWithResult(false)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the exact instance added in initView, looking the manager up by application
        // context as initView does. Dropping the field afterwards leaves no reference to it here.
        PoiManager.getInstance(hostActivity.activity.applicationContext).poiProvider
            .removeListener(this.homeCompanyChangedListener)
        this.homeCompanyChangedListener = null
    }

    override fun finishWithResult(cancelable: Boolean) {
        hostActivity.finishWithResult(cancelable)
    }

    override fun initView(inflate: LayoutInflater, parent: LinearLayout, addressParam: AddressParam<*, *>) {
        super.initView(inflate, parent, addressParam)
        // Inflating with the parent as root attaches the layout immediately, and the three views
        // are then looked up from that root.
        val rootView: View = inflate
            .inflate(R.layout.commute_container_common_address, parent)
        this.homeItemView =
            rootView.findViewById<HomeCompanyItemView?>(R.id.home_company_item_home_view) as HomeCompanyItemView?
        // Item type 3 is the home entry, 4 the company entry.
        homeItemView?.setItemType(3, this)
        this.companyItemView =
            rootView.findViewById<HomeCompanyItemView?>(R.id.home_company_item_company_view) as HomeCompanyItemView?
        companyItemView?.setItemType(4, this)
        this.backupServerSwitch = rootView
            .findViewById<CommonAddressBackupServerLayout?>(R.id.home_company_item_backup_server_view) as CommonAddressBackupServerLayout?
        backupServerSwitch?.apply {
            // isSwitchOn is read when the click fires, so the handler gets the state the user just
            // chose.
            setOnSwitchClickListener(View.OnClickListener {
                onBackupSwitchChanged(isSwitchOn)
            })
        }
        val context: Context = parent.context
        // The presenter stays null until this line, so every presenter?. call made before initView
        // does nothing.
        this.presenter = CommonAddressPresenter(this, context, addressParam)
        this.homeCompanyChangedListener = HomeCompanyChangedListener(this)
        PoiManager.getInstance(parent.context.applicationContext).poiProvider
            .addListener(this.homeCompanyChangedListener)
    }

    /**
     * The set path passes false and the set-success message, while the menu's revise path passes
     * true with the modify-success message, both with the same item type.
     */
    override fun onItemSetClick(itemType: Int) {
        AddressLogger.d(TAG, "onClickToSet() itemType== $itemType")
        presenter?.goToSelectPoi(
            hostActivity.activity, itemType, false,
            R.string.poi_one_address_set_success
        )
    }


    override fun showItemMenu(itemType: Int) {
        AddressLogger.d(TAG, "onClickMenu() itemType== $itemType")

        // Only type 3 picks the home strings; any other value, such as 4, gets the company
        // strings.
        val reviseHomeCompany = if (itemType == 3) R.string.revise_home_address else R.string.revise_company_address
        val deleteHomeCompany = if (itemType == 3) R.string.delete_home_address else R.string.delete_company_address
        // The first item deletes and the second revises; each handler calls the presenter before
        // dismissing its dialog.
        MenuDialog.Builder()
            .setFirstItem(deleteHomeCompany)
            .setSecondItem(reviseHomeCompany)
            .setListener(object : MenuDialog.Listener {
                override fun onFirstItemClick(dialog: DialogFragment) {
                    presenter?.deleteHomeCompany(itemType)
                    dialog.dismiss()
                }

                override fun onSecondItemClick(dialog: DialogFragment) {
                    presenter?.goToSelectPoi(
                        this@CommonAddressContainer.hostActivity.activity, itemType,
                        true, R.string.poi_one_address_modify_success
                    )
                    dialog.dismiss()
                }
            }).build().show(hostActivity.supportFragmentManager, "revise_home_company_tag")
    }


    override fun onSaveFinished(success: Boolean) {
        hostActivity.onSaveFinished(this, success)
    }

    override fun showLoading() {
        hostActivity.showLoading()
    }

    override fun hideLoading() {
        hostActivity.hideLoading()
    }

    override fun onCommonAddressLoaded(success: Boolean) {
        // Loading ends whether or not the load succeeded.
        hideLoading()
    }

    override fun clearAddresses() {
        // Null updates both entries the same way the listener's clearAllPois does.
        updateHomePoi(null)
        updateCompanyPoi(null)
    }

    override fun setHomeCompanySwitch(switch: Boolean) {
        AddressLogger.d(
            TAG, "updateBackupServerSwitch() switch== "
                    + switch
        )
        backupServerSwitch?.setBackupServerSwitch(switch)
    }

    override fun updateCompanyPoi(poi: RpcCommonPoi?) {
        AddressLogger.d(TAG, "updateCompanyPoi() displayName== " + poi?.displayName)
        companyItemView?.updateView(poi)
    }

    override fun updateHomePoi(poi: RpcCommonPoi?) {
        AddressLogger.d(TAG, "updateHomePoi() displayName== " + poi?.displayName)
        homeItemView?.updateView(poi)
    }


    /**
     * Turning the switch on needs confirmation first, while turning it off syncs at once with
     * true. For example, switching on and confirming calls syncCommonAddress(false), and pressing
     * cancel makes no presenter call.
     */
    private fun onBackupSwitchChanged(switch: Boolean) {
        AddressLogger.d(TAG, "onClickBackupSwitch() switch== $switch")
        if (switch) {
            showConfirmDialog()
        } else {
            presenter?.syncCommonAddress(true)
        }
    }


    private fun showConfirmDialog() {
        AddressLogger.d(TAG, "showConfirmDialog()")
        // Without the switch view or its application context, neither the dialog nor any sync
        // happens.
        if (backupServerSwitch == null || backupServerSwitch!!.context == null || backupServerSwitch!!.context.applicationContext == null) {
            return
        }
        // The dialog is built with the application context but shown through the host's fragment
        // manager. setCancelable(false) means only one of the two buttons can close it.
        val context: Context = backupServerSwitch!!.context.applicationContext
        SimpleDialog.Builder(context)
            .setTitle(context.getString(R.string.sync_dialog_title_msg))
            .setContent(context.getString(R.string.sync_dialog_content_msg))
            .setNegativeButton(
                context.getString(R.string.sync_dialog_cancel_msg)
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(
                R.string.sync_dialog_ok_msg
            ) { dialog, _ ->
                dialog.dismiss()
                // Dismisses first, then asks the presenter to sync with false, the opposite flag
                // from the switch-off path.
                presenter?.syncCommonAddress(false)
            }
            .setCancelable(false).create().show(hostActivity.supportFragmentManager, "sync_dialog_close_tag")
    }
}
