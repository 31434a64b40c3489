/*
 * HomeTracker reports home-page analytics events through TrackApi and holds no state beyond its
 * constants. Each reporting method copies its arguments into a parameter map and sends it under an
 * event id made by prepending EVENT_ID_PREFIX to a fixed suffix. Suffixes ending in "_ck" mark
 * clicks and those ending in "_sw" mark shows. Methods with nothing to report call trackView with
 * the id alone. getPageName is the one lookup: it asks several business services in a fixed order
 * for a fragment's page name and falls back to local constants.
 */
package com.didi.sdk.business.core.home.util

import androidx.fragment.app.Fragment
import com.didi.sdk.business.api.RouteManager
import com.didi.sdk.business.api.TrackApi
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService
import biz.extra.ExtraBusinessService
import module.ModuleBusinessService
import biz.plugin.PluginBusinessService
import homeside.HomeSideFragment

object HomeTracker {


    /**
     * Every event id in this object is this prefix plus a suffix. Changing it renames every event
     * at once, for example "home_msg_ck" becomes "hh_home_msg_ck".
     */
    private const val EVENT_ID_PREFIX = "hh_"
    //主页resource_bt_type
    const val RESOURCE_BT_TYPE_BUTTON_CLOSE = 1
    /**
     * These bt_type values are passed to trackResourceClick, which defaults to
     * RESOURCE_BT_TYPE_BUTTON_CLOSE (1) when the caller gives no value.
     */
    const val RESOURCE_BT_TYPE_X_CLOSE = 2

    //PAGE_TYPE
    const val PAGE_TYPE_HOME = "home"
    /**
     * getPageName returns this only when every service lookup came back null and the fragment is a
     * HomeSideFragment.
     */
    private const val PAGE_TYPE_HOME_SIDE_PAGE = "home_side_page"
    /**
     * This is getPageName's final fallback, so that method never actually returns null despite its
     * nullable return type.
     */
    private const val PAGE_TYPE_UNKNOWN = "unknown"

    //home_ck 主页上点击导航和上线
    fun trackOnlineClick(page: String, isShowMkt: Int) {
        // A null page cannot reach the map here because the parameter is non-null. In
        // trackMsgItemClick, by contrast, null values are dropped.
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["page"] = page
        paramsMap["is_show_mkt"] = isShowMkt
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_online_ck", paramsMap)
    }

    //COM 奖励专区点击事件
    fun trackRewardAllClick(actName: String?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["act_name"] = actName
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_rewardall_ck", paramsMap)
    }

    fun trackTouchPopupClick() {
        // This goes through trackView with only the event id, so the event carries no parameters.
        TrackApi.getInstance().trackView(EVENT_ID_PREFIX + "home_touch_pupop_ck")
    }

    fun trackChooseOrderClick() {
        val paramsMap = HashMap<String?, Any?>()
        // The map stays empty, so this event sends no parameters but is still routed through track
        // rather than trackView.
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_choose_order_ck", paramsMap)
    }

    fun trackBoomOrderCardClick(
        rightName: String?,
        actId: String?,
        boomDate: String,
        boomRange: String
    ) {
        // The keys match trackBoomOrderCardShow one for one, so click and show events for the same
        // card can be joined on right_name, act_id, boom_date and boom_range.
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["right_name"] = rightName
        paramsMap["act_id"] = actId
        paramsMap["boom_date"] = boomDate
        paramsMap["boom_range"] = boomRange
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "boom_order_card_ck", paramsMap)
    }

    fun trackHomeMsgClick() {
        TrackApi.getInstance().trackView(EVENT_ID_PREFIX + "home_msg_ck")
    }

    fun trackRedPacketPopupClick(isReward: Int, btTxt: String) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["is_reward"] = isReward
        paramsMap["bt_txt"] = btTxt
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_red_packet_popup_ck", paramsMap)
    }

    fun trackOfflineClick(page: String) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["page"] = page
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_offline_ck", paramsMap)
    }

    fun trackOfflineShow(page: String) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["page"] = page
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_offline_sw", paramsMap)
    }

    fun trackGrowUpCardToDetail(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val paramsMap = HashMap<String, Any?>()
        // is_new_version is added only when the value is exactly 1. With the default 0, with null,
        // or with any other value, the key is left out. For example, isNewVersion=1 gives
        // is_new_version=1, while isNewVersion=0 gives no key.
        if (isNewVersion != null && isNewVersion == 1) {
            paramsMap["is_new_version"] = isNewVersion
        }
        // identity and open_type are always put, even when null, so the map may hold null values.
        paramsMap["identity"] = identity
        paramsMap["open_type"] = openType
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "growup_card_todetail_ck", paramsMap)
    }

    fun trackDataItemClick(title: String) {
        // This uses a read-only mapOf with a single entry instead of the HashMap used elsewhere;
        // the title is reported under the key data_item.
        TrackApi.getInstance()
            .track(EVENT_ID_PREFIX + "home_dataitem_ck", mapOf("data_item" to title))
    }

    fun trackMsgPushClick(title: String?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["title"] = title
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "msg_push_ck", paramsMap)
    }

    fun trackHomeErrorCardClick(
        detectType: Int,
        errorType: Int,
        btnTxt: String,
        dispatchId: String,
        unfoldTitle: String
    ) {
        val paramsMap = HashMap<String?, Any?>()
        // The click event has no is_home key, unlike trackHomeErrorCardShow, which always sends
        // is_home=1.
        paramsMap["detect_type"] = detectType
        paramsMap["error_type"] = errorType
        paramsMap["bt_txt"] = btnTxt
        paramsMap["dispatch_id"] = dispatchId
        paramsMap["title"] = unfoldTitle
        // The online state is read when the event fires, not passed in: 1 if the driver is online
        // and 0 otherwise.
        paramsMap["dri_status"] =
            if (OnlineStateBusinessService.getInstance().driverOnlineState) 1 else 0
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_error_card_ck", paramsMap)
    }

    fun trackOrderFilterClick() {
        val paramsMap = HashMap<String?, Any?>()
        // The page is fixed to "home" here instead of being taken from the caller.
        paramsMap["page"] = PAGE_TYPE_HOME
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_orderfilter_ck", paramsMap)
    }

    fun trackMainPageLoadSuccess() {
        TrackApi.getInstance().trackView(EVENT_ID_PREFIX + "main_page_load_success_sw")
    }

    fun trackMsgPushShow(title: String?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["title"] = title
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "msg_push_sw", paramsMap)
    }


    /**
     * This uses the same keys as trackBoomOrderBottomBtShow so the button's show and click events
     * line up.
     */
    fun trackBoomOrderBottomBtClick(btTxt: String, boomDate: String, boomRange: String) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["bt_txt"] = btTxt
        paramsMap["boom_date"] = boomDate
        paramsMap["boom_range"] = boomRange
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "boom_order_bottombt_ck", paramsMap)
    }

    //home_sw 主页上上报导航和上线
    fun trackOnlineShow(page: String) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["page"] = page
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_online_sw", paramsMap)
    }

    fun trackBoomOrderCardShow(
        rightName: String?,
        actId: String?,
        boomDate: String,
        boomRange: String
    ) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["right_name"] = rightName
        paramsMap["act_id"] = actId
        paramsMap["boom_date"] = boomDate
        paramsMap["boom_range"] = boomRange
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "boom_order_card_sw", paramsMap)
    }

    fun trackGrowUpMsgShow(title: String?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["title"] = title
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "growup_msg_sw", paramsMap)
    }

    fun trackMsgItemClick(page: String?, statisticsContent: String?) {
        val paramsMap = HashMap<String?, Any?>()
        // Null arguments leave their key out instead of storing null. If both are null, the event
        // is sent with an empty map.
        if (page != null) {
            paramsMap["page"] = page
        }
        if (statisticsContent != null) {
            paramsMap["statistics_content"] = statisticsContent
        }
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "msg_item_ck", paramsMap)
    }

    //埋点名字增长卡片宣传展示
    fun trackGrowUpCardShow(identity: String?, isNewVersion: Int? = 0) {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["identity"] = identity
        // As in trackGrowUpCardToDetail, is_new_version is sent only when it equals 1.
        if (isNewVersion != null && isNewVersion == 1) {
            paramsMap["is_new_version"] = isNewVersion
        }
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "growup_card_sw", paramsMap)
    }

    fun trackChooseOrderShow() {
        // The map is empty, so this event carries no parameters, just like trackChooseOrderClick.
        val paramsMap = HashMap<String?, Any?>()

        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_choose_order_sw", paramsMap)

    }

    //展示运营资源 title：只有作为唯一标示 其他的点特殊需求
    @JvmStatic
    fun trackResourceShow(
        logData: Map<String, Any?>?,

        title: String?,
        cityId: String?,
        uid: String?,

        ) {

        // title, uid and city_id are set first and logData is merged after them. So a logData key
        // with the same name overwrites the argument: with title "b" and logData {"title":"a"},
        // the event sends "a".
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["title"] = title  //针对每个需求方定义的运营资源名

        paramsMap["uid"] = uid
//当前城市id
        paramsMap["city_id"] = cityId
        // Null or empty logData is skipped, leaving only the three fixed keys.
        if (logData != null && !logData.isEmpty()) {
            paramsMap.putAll(logData)
        }
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "mkt_resource_sw", paramsMap)
    }

    //运营资源曝光： 主页 主页侧边页
    @JvmStatic
    fun getPageName(fragment: Fragment?): String? {
        // The lookup order is broad order, extra, plugin, order selector, module page-id service,
        // then RouteManager. The first non-null name wins, so moving a lookup changes which name
        // is reported when more than one service recognizes the fragment.
        var pageName =
            BroadOrderBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)
        if (pageName != null) {
            return pageName
        }

        pageName = ExtraBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)
        if (pageName != null) {
            return pageName
        }

        pageName = PluginBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)
        if (pageName != null) {
            return pageName
        }

        pageName =
            OrderSelectorBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)
        if (pageName != null) {
            return pageName
        }

        pageName =
            ModuleBusinessService.getInstance().pageIdService().getPageName(fragment)
        if (pageName != null) {
            return pageName
        }

        // RouteManager is the last service asked. After it, only the fragment's type is checked.
        pageName = RouteManager.getInstance().getPagerNameByPagerContent(fragment)
        if (pageName != null) {
            return pageName
        }
        // The side-page type check runs only after every lookup above has returned null. A
        // HomeSideFragment that some service names is reported under that service's name, not
        // "home_side_page".
        if (fragment is HomeSideFragment) {
            return PAGE_TYPE_HOME_SIDE_PAGE
        }
        return PAGE_TYPE_UNKNOWN

    }

    //运营资源展示失败
    fun trackResourceFailure(resName: String, reason: Int, logData: Map<String, Any>?) {

        val paramsMap = HashMap<String?, Any?>()
        paramsMap["resource_name"] = resName  //针对每个需求方定义的运营资源名

        paramsMap["failure_reason"] = reason
        // Only a null check is needed here, since putAll on an empty map changes nothing. As in
        // trackResourceShow, logData entries named resource_name or failure_reason replace the
        // arguments.
        if (logData != null) {
            paramsMap.putAll(logData)
        }
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "mkt_resource_fail_sw", paramsMap)
    }

    //运营资源点击
    @JvmStatic
    fun trackResourceClick(
        logData: Map<String, Any?>?,

        title: String?,

        btType: Int? = RESOURCE_BT_TYPE_BUTTON_CLOSE
    ) {

        val paramsMap = HashMap<String?, Any?>()
        paramsMap["title"] = title  //针对每个需求方定义的运营资源名
        // btType is nullable. Passing null explicitly stores a null bt_type, while omitting the
        // argument sends 1.
        paramsMap["bt_type"] = btType

        // logData is merged last, so its title or bt_type entries override the arguments.
        if (logData != null && !logData.isEmpty()) {
            paramsMap.putAll(logData)
        }
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "mkt_resource_ck", paramsMap)
    }

    //埋点侧边栏点击
    @JvmStatic
    fun trackSidebarItemClick(itemId: String?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["item_id"] = itemId
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "sidebar_item_ck", paramsMap)
    }

    //埋点侧边栏页面切换
    @JvmStatic
    fun trackSidebarPageSwitch(page: String?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["page"] = page
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "sidebar_pg_sw", paramsMap)
    }

    //增长卡片标签展示
    fun trackGrowUpCardTagShow(identity: String?, tag: String?) {
        // The map's keys are non-null here, unlike the String? keys used by most other methods.
        // The identity and tag values may still be null.
        val paramsMap = HashMap<String, Any?>()
        paramsMap["identity"] = identity
        paramsMap["tag"] = tag
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "growup_card_tag_sw", paramsMap)
    }

    fun trackGrowUpCardTagClick(identity: String?, tag: String?) {
        val paramsMap = HashMap<String, Any?>()
        paramsMap["identity"] = identity
        paramsMap["tag"] = tag
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "growup_card_tag_ck", paramsMap)
    }

    fun trackGrowUpMsgClick(title: String?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["title"] = title
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "growup_msg_ck", paramsMap)
    }

    fun trackGrowUpCardUpgradeTaskClick(identity: String?, openType: Int?, isNewVersion: Int? = 0) {
        val paramsMap = HashMap<String, Any?>()
        // This follows the same is_new_version rule as trackGrowUpCardToDetail: the key appears
        // only for the value 1.
        if (isNewVersion != null && isNewVersion == 1) {
            paramsMap["is_new_version"] = isNewVersion
        }
        paramsMap["identity"] = identity
        paramsMap["open_type"] = openType
        TrackApi.getInstance()
            .track(EVENT_ID_PREFIX + "growup_card_upgrade_task_ck", paramsMap)
    }

    fun trackPredispatchButtonClick(driType: Int?, hasRight: Int?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["dri_type"] = driType
        // hasRight is reported under the key status, not has_right.
        paramsMap["status"] = hasRight
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_predispatch_bt_ck", paramsMap)
    }

    //限时权益按钮展示
    fun trackBoomOrderBottomBtShow(btTxt: String, boomDate: String, boomRange: String) {
        // This sends the same three keys as trackBoomOrderBottomBtClick for the same button.
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["bt_txt"] = btTxt
        paramsMap["boom_date"] = boomDate
        paramsMap["boom_range"] = boomRange
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "boom_order_bottombt_sw", paramsMap)
    }

    //运营申诉卡片展示
    fun trackFeeAppealCardShow(txt: String?) {
        val paramsMap = HashMap<String?, Any?>()
        // The fee-appeal card's text is sent under txt for both the show and the click event, so
        // the two can be paired.
        paramsMap["txt"] = txt
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_feeappeal_card_sw", paramsMap)
    }

    //运营申诉卡片点击
    fun trackFeeAppealCardClick(txt: String?) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["txt"] = txt
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_feeappeal_card_ck", paramsMap)
    }


    fun trackDashboardIconClick() {
        // This event, like the other parameterless clicks here, goes through trackView rather than
        // track.
        TrackApi.getInstance().trackView(EVENT_ID_PREFIX + "home_dashboard_icon_ck")
    }

    fun trackPersonalClick() {
        TrackApi.getInstance().trackView(EVENT_ID_PREFIX + "home_personal_ck")
    }

    fun trackDashboardIconShow(dashboardName: String) {
        val paramsMap = HashMap<String?, Any?>()
        // The dashboard name is only attached to the show event; trackDashboardIconClick sends no
        // parameters.
        paramsMap["dashboard_name"] = dashboardName
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_dashboard_icon_sw", paramsMap)
    }

    fun trackHomeErrorCardShow(
        detectType: Int,
        errorType: Int,
        dispatchId: String,
        unfoldTitle: String
    ) {
        val paramsMap = HashMap<String?, Any?>()
        // is_home is always 1 for this show event, and the same state-based dri_status as the
        // click event is added.
        paramsMap["is_home"] = 1                                   //是否在主页
        paramsMap["detect_type"] = detectType                      //探测类型
        paramsMap["error_type"] = errorType                         //错误类型
        paramsMap["dispatch_id"] = dispatchId                      //调度ID
        paramsMap["title"] = unfoldTitle                            //文案
        paramsMap["dri_status"] =
            if (OnlineStateBusinessService.getInstance().driverOnlineState) 1 else 0     //司机是否上线：1=上线 0=没上线
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_error_card_sw", paramsMap)
    }

    //点击出现弹窗，每次出现均上报
    fun trackTouchPopupShow() {
        TrackApi.getInstance().trackView(EVENT_ID_PREFIX + "home_touch_pupop_sw")
    }

    //获取红包弹窗 弹窗展示
    fun trackRedPacketPopupShow(isReward: Int) {
        val paramsMap = HashMap<String?, Any?>()
        // This sends only is_reward; bt_txt exists only on the matching click event,
        // trackRedPacketPopupClick.
        paramsMap["is_reward"] = isReward
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_red_packet_popup_sw", paramsMap)
    }

    fun trackBottomComShow(styleType: Int) {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["style_type"] = styleType   //样式种类
        // style_type is passed through unchecked, so any integer the caller gives is reported.
        TrackApi.getInstance().track(EVENT_ID_PREFIX + "home_bottom_com_sw", paramsMap)
    }

    fun trackScanIconShow() {
        // Both scan-icon events use trackView with no parameters, so show and click differ only by
        // their suffix.
        TrackApi.getInstance().trackView(EVENT_ID_PREFIX + "home_scan_icon_sw")
    }

    fun trackScanIconClick() {
        TrackApi.getInstance().trackView(EVENT_ID_PREFIX + "home_scan_icon_ck")
    }

}
