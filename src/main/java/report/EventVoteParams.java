/*
 * Mutable parameter bag for an event vote popup. It carries the event identity, the navigation
 * state, a PushPacket listener for callbacks, and display options. Those options cover auto-close
 * timing, night mode, button and barrage flags and styling. Every field is public and pre-set with
 * a default, and toString renders most of them for logging.
 */
package report;

import com.didi.sdk.keyreport.tools.ReportTools;
import com.didi.sdk.keyreport.ui.widge.popupdialog.PushPacket;

import java.util.HashMap;

// 事件投票参数
public class EventVoteParams {

    // 导航状态
    public int naviStatus;
    // 事件ID
    public String eventId;
    // 事件子ID
    public int subId;

    /**
     * Passed through as given; toString prints it with the map's own string form.
     */
    public HashMap<String, String> omageAttrs;

    public String thumbnail;


    // 回调监听
    public PushPacket.Listener listener;

    ///////////////////Extend Params ///////////////////////////

    // true 自动关闭弹窗 false 不自动关闭
    public boolean isAutoClose = true;
    public boolean isCloseTouchOutside;
    // 是否是夜间模式 默认false
    public boolean isNightMode = false;

    /**
     * Has no initializer, so it is false unless set.
     */
    public boolean useHaitunNewStyle;
    // 弹窗自动关闭时间
    public int windowAutocloseTime = 10;
    // 详情弹窗自动关闭时间
    public int windowDetailAutocloseTime = 20;
    // 视频弹窗自动关闭时间
    public int windowVideoAutocloseTime = ReportTools.getVideoAutoCloseTime();

    /**
     * Defaults to true, so unless turned off the popup closes when the event detail page is
     * opened.
     */
    public boolean autoDismissWhenGotoEventDetailPage = true;
    public boolean isAutoShow = false;

    public boolean isShowAvoidButton = false;

    /**
     * event type
     */
    public int type;

    public int eventIconIndex;

    public boolean isSupportUserEXP = false;

    public boolean isShowBarrage = false;

    public boolean isExtraFlag = false;
    public boolean isExtraFlagTwo = false;

    public boolean isExtraFlagThree = false;
    public boolean isSupportQuickComment = false;

    /**
     * Vote type constants defined here for callers.
     */
    public static final int VOTE_TYPE_SINGLE = 1;
    public static final int VOTE_TYPE_MULTI = 2;

    @Override
    public String toString() {
        // Some labels use snake_case instead of the field names, and isExtraFlag, isExtraFlagTwo
        // and isExtraFlagThree are left out.
        return "EventVoteParams{"
                + "listener=" + listener
                + ", isCloseTouchOutside=" + isCloseTouchOutside
                + ", isAutoClose=" + isAutoClose
                + ", navi_status=" + naviStatus
                + ", eventId='" + eventId + '\''
                + ", subId=" + subId
                + ", type=" + type
                + ", isNightMode=" + isNightMode
                + ", useHaitunNewStyle=" + useHaitunNewStyle
                + ", window_autoclose_time=" + windowAutocloseTime
                + ", window_detail_autoclose_time=" + windowDetailAutocloseTime
                + ", window_video_autoclose_time=" + windowVideoAutocloseTime
                + ", omageAttrs=" + omageAttrs
                + ", thumbnail='" + thumbnail + '\''
                + ", autoDismissWhenGotoEventDetailPage=" + autoDismissWhenGotoEventDetailPage
                + ", isAutoShow=" + isAutoShow
                + ", isShowAvoidButton=" + isShowAvoidButton
                + ", eventIconIndex=" + eventIconIndex
                + ", isSupportUserEXP=" + isSupportUserEXP
                + ", isShowBarrage=" + isShowBarrage
                + ", isSupportQuickComment=" + isSupportQuickComment
                + '}';
    }
}
