/*
 * Shows the user's home and company common addresses side by side, each in its own item view.
 * Every click goes through one gate that checks for a login token, then whether that address is
 * set, and then either hands the address to the host callback or opens a revise/delete menu. Unset
 * addresses, and the revise menu item, open the POI selector on a cloned copy of the shared select
 * parameter. The host should call setSolmeLioParam and setHostActivity before any click, or clicks
 * only log and track.
 */
package com.sdk.address.address.widget

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import addressapi.AddressSdk as AddressEntry
import com.sdk.address.R
import com.sdk.address.address.AddressException
import com.sdk.address.address.DidiAddressTheme
import com.sdk.address.util.AddressLogger
import com.sdk.address.util.AddressStatistics
import com.sdk.address.util.LocationLogger
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.common.RpcCommonPoi
import menu.MenuDialog

class CommonAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val homeItemView: SugHomeCompanyItemView
    private val companyItemView: SugHomeCompanyItemView

    /**
     * Read on every click. While it is null the token counts as empty, and toLogin then returns
     * early, so clicks do nothing beyond logging and tracking.
     */
    private var mSolmeLioParam: PoiSelectParam<*, *>? = null
    /**
     * Used for login, for the menu (shown only when this is a FragmentActivity) and as the
     * activity that launches the selector.
     */
    private var mHostActivity: Activity? = null

    // Address type 3 is home, 4 is company
    private var mHomeAddress: RpcCommonPoi? = null
    private var mCompanyAddress: RpcCommonPoi? = null
    private var mClickAddressCallback: ClickAddressCallback? = null

    fun setSolmeLioParam(solmeLioParam: PoiSelectParam<*, *>?) {
        mSolmeLioParam = solmeLioParam
    }

    fun setHostActivity(activity: Activity) {
        mHostActivity = activity
    }

    /**
     * Writes type 3 onto the passed object itself, so callbacks later receive it already typed.
     * Passing null clears the stored home address and gives the item view null content.
     */
    fun setHomeAddress(homeAddress: RpcCommonPoi?) {
        homeAddress?.type = 3
        mHomeAddress = homeAddress
        homeItemView.setContent(homeAddress?.displayName)
    }

    fun setCompanyAddress(companyAddress: RpcCommonPoi?) {
        companyAddress?.type = 4
        mCompanyAddress = companyAddress
        companyItemView.setContent(companyAddress?.displayName)
    }

    fun setClickAddressCallback(clickAddressCallback: ClickAddressCallback) {
        mClickAddressCallback = clickAddressCallback
    }

    /**
     * onClickAddress gets the stored address only when a token exists and that address is set.
     * onClickMore gets 3 or 4 only after the user picks the delete item in the menu.
     */
    interface ClickAddressCallback {
        fun onClickAddress(commonAddress: RpcCommonPoi)
        fun onClickMore(addressType: Int)
    }

    init {
        orientation = HORIZONTAL
        // Gives 10dp top padding and 20dp bottom padding, while the start and end padding stay as
        // they were.
        val topBottom = LocationLogger.dp2px(context, 10f)
        val bottom = LocationLogger.dp2px(context, 20f)
        setPadding(paddingStart, topBottom, paddingEnd, bottom)
        LayoutInflater.from(context).inflate(R.layout.poi_one_address_common_address_view, this)

        // The inflated layout must contain both ids, otherwise the !! makes construction throw.
        homeItemView = findViewById(R.id.common_address_home_view)!!
        companyItemView = findViewById(R.id.common_address_company_view)!!

        // Each listener sends its tracking event after clickAddress, whether that led to login, to
        // address setup or to the callback.
        homeItemView.setItemClickListener(object : SugHomeCompanyItemView.ItemClickListener {
            override fun onClickItem() {
                clickAddress(3, mHomeAddress) {
                    mClickAddressCallback?.onClickAddress(it)
                }
                AddressStatistics.track(
                    "home",
                    "set"
                )
            }

            override fun onClickMore() {
                clickAddress(3, mHomeAddress) {
                    clickMoreBtnInner(3)
                }
                AddressStatistics.track(
                    "home",
                    "more"
                )
            }
        })

        companyItemView.setItemClickListener(object : SugHomeCompanyItemView.ItemClickListener {
            override fun onClickItem() {
                clickAddress(4, mCompanyAddress) {
                    mClickAddressCallback?.onClickAddress(it)
                }
                AddressStatistics.track(
                    "company",
                    "set"
                )
            }

            override fun onClickMore() {
                clickAddress(4, mCompanyAddress) {
                    clickMoreBtnInner(4)
                }
                AddressStatistics.track(
                    "company",
                    "more")
            }
        })
    }

    /**
     * The checks run in a fixed order: token, then address, then callback. Example: logged in with
     * mHomeAddress null gives the selector for type 3 with the set-success toast, and the callback
     * is not called.
     */
    private fun clickAddress(
        addressType: Int,
        poi: RpcCommonPoi?,
        callback: (poi: RpcCommonPoi) -> Unit
    ) {
        val param = mSolmeLioParam
        val token = param?.getUserInfoCallback?.getToken()
        // TextUtils.isEmpty treats null as empty, so a missing param or a missing user-info
        // callback also goes down the login path.
        val isTokenEmpty = TextUtils.isEmpty(token)
        AddressLogger.debug(TAG, "clickAddress() token is empty? $isTokenEmpty")
        if (isTokenEmpty) {
            toLogin()
            return
        }
        AddressLogger.debug(TAG, "clickAddress() addressType $addressType poi is empty? ${poi == null}")
        if (poi == null) {
            gotoSetCommonAddress(addressType, R.string.poi_one_address_set_success)
            return
        }
        callback(poi)
    }


    private fun toLogin() {
        AddressLogger.debug(TAG, "toLogin()")
        // Returns quietly when the activity, the param or managerCallback is missing. A missing
        // current address sends 0.0 for both coordinates.
        val context = mHostActivity ?: return
        val param = mSolmeLioParam ?: return
        val current = param.currentAddress
        val managerCallback = param.managerCallback ?: return
        val lng = current?.lng ?: 0.0
        val lat = current?.lat ?: 0.0
        val carName = context.packageName
        managerCallback.login(context, lat, lng, carName)
    }

    private fun clickMoreBtnInner(addressType: Int) {
        AddressLogger.debug(TAG, "clickMoreBtn() addressType== $addressType")
        val context = mHostActivity
        // Any other host type shows no menu, and the click has no effect.
        if (context is FragmentActivity) {
            // Every type other than 3 gets the company strings.
            val editMenu: Int = if (addressType == 3) {
                R.string.revise_home_address
            } else {
                R.string.revise_company_address
            }
            val deleteMenu: Int = if (addressType == 3) {
                R.string.delete_home_address
            } else {
                R.string.delete_company_address
            }
            MenuDialog.Builder()
                .setFirstItem(deleteMenu)
                .setSecondItem(editMenu)
                .setListener(object : MenuDialog.Listener {
                    // The first item is delete. It only notifies the host, which does the
                    // deletion.
                    override fun onFirstItemClick(dialog: DialogFragment) {
                        mClickAddressCallback?.onClickMore(addressType)
                        dialog.dismiss()
                    }

                    override fun onSecondItemClick(dialog: DialogFragment) {
                        // The second item (revise) reopens address setup with the modify toast;
                        // the first (delete) calls onClickMore.
                        gotoSetCommonAddress(addressType, R.string.poi_one_address_modify_success)
                        dialog.dismiss()
                    }
                })
                .build()
                .show(context.supportFragmentManager, TAG)
        }
    }

    private fun gotoSetCommonAddress(
        addressType: Int,
        @StringRes toastTextRes: Int
    ) {
        AddressLogger.debug(TAG, "gotoSetCommonAddress() addressType== $addressType")
        // With no param, nothing is launched.
        val selectParam = mSolmeLioParam ?: return
        try {
            // Works on a clone so the shared mSolmeLioParam keeps its own addressType, hint and
            // callbacks for later clicks.
            val param = selectParam.clone()
            // Address type 1 is the pickup search, 2 the destination search
            when (param.addressType) {
                1 ->
                    param.entrancePageId = "indvpickup"
                2 ->
                    param.entrancePageId = "indvdestination"
            }
            param.searchTextCallback = null
            param.addressType = addressType
            val theme = DidiAddressTheme()
            theme.defaultBackgroundColor =
                resources.getColor(R.color.poi_select_content_view_bg_color)
            theme.enterPageAnim = R.anim.poi_one_address_right_in
            theme.exitPageAnim = R.anim.poi_one_address_right_out

            val requestCode: Int
            // Home uses request code 10 and every other type uses 11, so results can be told apart
            // by code.
            if (addressType == 3) {
                param.searchHint = resources.getString(R.string.poi_one_address_home_hint)
                requestCode = 10
            } else {
                param.searchHint = resources.getString(R.string.poi_one_address_company_hint)
                requestCode = 11
            }
            param.toastTextRes = toastTextRes
            val presenter = AddressEntry.newSelector(mHostActivity, theme)
            presenter.startSelectPoi(mHostActivity, param, requestCode, false)
        } catch (e: AddressException) {
            AddressLogger.error(TAG, "gotoSetCommonAddress() error: " + e.message)
        }
    }

    companion object {
        /**
         * Also used as the fragment tag for the menu dialog.
         */
        private const val TAG = "CommonAddressView"
    }
}
