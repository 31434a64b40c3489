/*
 * Connects the driver app's account, order and city state to the map, navigation and one-key
 * report SDKs through static helpers. init sets the route source type, installs a
 * permission-description provider and registers a login listener that either reports login to the
 * map settings SDK or logs the driver service out. setOneKeyReportListener installs a listener
 * that reads the current order each time it is asked, and stores a key naming the registering
 * activity so that only that activity's destruction clears the router listener.
 * refreshMapEnvParams copies order and account data into route parameters and forwards raw map
 * messages over the push connection. The remaining helpers broadcast push payloads, bubble
 * messages and one-time arrival notices; the arrival flags live in MapStateHolder until
 * resetArrivalFlags clears them.
 */
package com.didi.sdk.foundation.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.didi.commoninterfacelib.permission.PermissionDescriptionProvider;
import com.didi.commoninterfacelib.permission.PermissionManager;
import com.didi.map.setting.sdk.MapSettingSdk;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.DeviceInfo;
import com.didi.sdk.business.api.DriverServiceManager;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.foundation.protobuf.DispatchMessageType;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.sdk.foundation.push.didi.listener.MapDiPushListener;
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.keyreport.history.ReportHistoryParameter;
import com.didi.sdk.keyreport.reportparameter.input.FixInfo;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tpush.protobuf.BinaryMsg;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.OneKeyReportListener;
import com.didichuxing.map.maprouter.sdk.base.OneKeyReportRouter;
import com.didichuxing.map.maprouter.sdk.base.RouteEnvInfo;
import com.squareup.wire.Wire;

import callback.RawMessageCallback;
import history.HistoryReporter;
import navi.util.Logger2;
import navigation.MapInitializer;
import order.OrderInfo;
import orderservice.OrderManager;
import app.push.PushManager;
import registry.ServiceRegistration;
import app.navi.route.RouteNotice;

import okio.ByteString;

import org.jetbrains.annotations.NotNull;

/**
 * 地图相关的帮助类
 */
public class MapHelper {

    /**
     * Prepended to every log line written from this class.
     */
    public static final String LOG_PREFIX = "MapHelper -> ";
    /**
     * 存放提示气泡消息内容的key
     */
    public static final String BUBBLE_MSG_KEY = "bubble_msg";
    /**
     * 存放提示气泡外链接的key
     */
    public static final String BUBBLE_URL_KEY = "bubble_url";

    /**
     * 记录设置了一键上报监听的页面
     * 例如 先打开A->再开B->B页面setListener，A页面销毁时不会再setListener(null)覆盖B的listener
     */
    public static String oneKeyReportActivityKey = null;

    /**
     * 初始化地图相关配置
     */
    public static void init(@NonNull MapConfig config) {
        // convertSourceType falls back to Honghu for any source it does not match, so a null
        // source type in the config also ends up as Honghu.
        MapInitializer.setDriverSourceType(MapHelper.convertSourceType(config.getSourceType()));
        setPermissionDescriptions(config.getContext());
        // After this, every login state change goes through loginStateListener below: it reports
        // login on sign-in and logs the driver service out on sign-out.
        BusinessEnv.getInstance().addLoginStateListener(loginStateListener);
        Logger2.setDebuggable(AppInfo.getInstance().isDebuggable());
        com.didi.nav.driving.sdk.params.DrivingParams.init(config.getContext(), AppInfo.getInstance().getChannel());
    }

    /**
     * 设置权限说明文案
     */
    public static void setPermissionDescriptions(final Context context) {
        // The provider keeps a reference to the given context and looks up each string from it on
        // every call, not once at registration.
        PermissionManager.getInstance().setDescriptionProvider(new PermissionDescriptionProvider() {
            @Override
            public String getPermissionDescription(String permission) {
                // Matching ignores case. Coarse, background and fine location all resolve to the
                // same location text.
                if ("android.permission.CAMERA".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_camera);
                } else if ("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_readstore);
                } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_writestore);
                } else if ("android.permission.READ_SMS".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_readsms);
                } else if ("android.permission.CALL_PHONE".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_callphone);
                } else if ("android.permission.ACCESS_COARSE_LOCATION".equalsIgnoreCase(permission)
                        || "android.permission.ACCESS_BACKGROUND_LOCATION".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_location);
                } else if ("android.permission.ACCESS_FINE_LOCATION".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_location);
                } else if ("android.permission.RECORD_AUDIO".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_recording);
                } else if ("android.permission.READ_PHONE_STATE".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_phonestate);
                } else if ("android.permission.READ_CONTACTS".equalsIgnoreCase(permission)) {
                    return context.getString(R.string.driver_sdk_permission_description_readcontact);
                }
                // An unlisted permission falls back to its own raw name, e.g.
                // android.permission.BLUETOOTH is returned unchanged.
                return permission;
            }

            @Override
            public String getConfirmText() {
                // The confirm and cancel labels for the explanation dialog come from the same
                // captured context.
                return context.getString(R.string.driver_sdk_permission_description_dialog_confirm);
            }

            @Override
            public String getCancelText() {
                return context.getString(R.string.driver_sdk_permission_description_dialog_cancel);
            }
        });
    }

    /**
     * 尝试进行上报
     */
    public static void reportLoginIfReady() {
        // Reports only when phone, token and driver id are all non-empty; TextUtils.isEmpty treats
        // null like an empty value, so a partly filled session sends nothing.
        BusinessEnv env = BusinessEnv.getInstance();
        String phoneNumber = env.getPhone();
        String ticket = env.getToken();
        String uid = env.getDriverId();
        if (!TextUtils.isEmpty(phoneNumber)
                && !TextUtils.isEmpty(ticket)
                && !TextUtils.isEmpty(uid)) {
            // The driver id is passed as the uid argument and the token as the ticket.
            reportLogin(uid, phoneNumber, ticket);
        }
    }

    /**
     * 为页面设置一键上报的监听
     */
    public static void setOneKeyReportListener(final Activity activity) {
        // The key joins the class name and hashCode, so two instances of the same activity class
        // get different keys. A later registration overwrites the key, and the earlier activity's
        // destruction then leaves the newer listener in place.
        oneKeyReportActivityKey = activity.getClass().getName() + activity.hashCode();
        activity.getApplicationContext();
        // Each getter reads the current order from OrderManager at the moment it is called, so its
        // answers follow order changes made after registration.
        OneKeyReportListener listener = new OneKeyReportListener() {

            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public String getCityId() {
                return CityInfoProvider.getInstance().getCityId();
            }

            @Override
            public String getOrderID() {
                IMServiceProvider.OrderSummary orderInfo = OrderManager.getInstance().getOrderInfo().getCurrentOrder();
                // With no current order, the string getters return "" and getOrderType returns 0.
                if (orderInfo == null) {
                    return "";
                }
                return orderInfo.getOrderId();
            }

            @Override
            public int getOrderType() {
                OrderInfo orderInfo = OrderManager.getInstance().getOrderInfo().getCurrentOrder();
                if (orderInfo == null) {
                    return 0;
                }
                return orderInfo.getOrderType();
            }

            @Override
            public String getTravelID() {
                OrderInfo orderInfo = OrderManager.getInstance().getOrderInfo().getCurrentOrder();
                if (orderInfo == null) {
                    return "";
                }
                // The travel id reported here is the order title.
                return orderInfo.getTitle();
            }

            @Override
            public String getOrigin() {
                OrderInfo orderInfo = OrderManager.getInstance().getOrderInfo().getCurrentOrder();
                if (orderInfo == null) {
                    return "";
                }
                return orderInfo.getOrigin().name;
            }

            @Override
            public String getDestination() {
                OrderInfo orderInfo = OrderManager.getInstance().getOrderInfo().getCurrentOrder();
                if (orderInfo == null) {
                    return "";
                }
                return orderInfo.getDestination().name;
            }

            @Override
            public FixInfo getFixInfo() {
                LogFacade.getLogger().info(LOG_PREFIX + "BaseOnOnekeyReportListener -> getFixInfo");
                OrderInfo orderInfo = OrderManager.getInstance().getOrderInfo().getCurrentOrder();
                // The order-type field carries the order status, or
                // MapConstants.Defaults.DEFAULT_STATUS when there is no order. The version,
                // device, account and city fields are read from their singletons each time
                // getFixInfo runs.
                return new FixInfo.Builder()
                        .setVersionName(AppInfo.getInstance().getVersionName())
                        .setSubType("-1")
                        .setDeviceModel(DeviceInfo.getInstance().getModel())
                        .setUid(BusinessEnv.getInstance().getUid())
                        .setPhone(BusinessEnv.getInstance().getPhone())
                        .setDriverId(BusinessEnv.getInstance().getDriverId())
                        .setPlatform("1")
                        .setAppType("2")
                        .setOrderType(String.valueOf(orderInfo == null ?
                                MapConstants.Defaults.DEFAULT_STATUS
                                : orderInfo.getStatus()))
                        .setCityId(CityInfoProvider.getInstance().getCityId())
                        .setLicenseKey("YOUR_LICENSE_KEY")
                        .build();
            }
        };
        LogFacade.getLogger().info(LOG_PREFIX + "setOneKeyReportListener: " + listener);
        // The listener is installed before the lifecycle observer is attached. The observer clears
        // it later only if this activity's key is still the current one.
        OneKeyReportRouter.setListener(listener);
        observeActivityLifecycle(activity);
    }

    /**
     * Only a FragmentActivity gets an observer. For any other activity the listener stays until
     * another activity registers or removeOneKeyReportListener is called directly. A null activity
     * is ignored.
     */
    public static void observeActivityLifecycle(final Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity) activity;
            fragmentActivity.getLifecycle().addObserver(new FragmentLifecycleObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    //销毁时移除一键上报监听
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Clears the router listener only if this activity still owns it, then
                        // detaches the observer so it does not outlive the activity.
                        removeOneKeyReportListener(activity);
                        fragmentActivity.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the same class-name-plus-hashCode key as setOneKeyReportListener. If another
     * activity has registered since, the keys differ and the router is left untouched.
     */
    public static void removeOneKeyReportListener(Activity activity) {
        String current = activity.getClass().getName() + activity.hashCode();
        if (current.equals(oneKeyReportActivityKey)) {
            LogFacade.getLogger().debug(LOG_PREFIX + "removeOneKeyReportListener.");
            OneKeyReportRouter.setListener(null);
            oneKeyReportActivityKey = null;
        }
    }

    /**
     * 根据订单刷新地图路线参数
     */
    public static void refreshMapEnvParams(@NonNull MapRouter.RouteParams routeParams,
                                           @Nullable OrderInfo orderInfo) {
        // Both arguments are checked despite the annotations. If either is null, an error is
        // logged and routeParams is left unchanged.
        if (routeParams == null || orderInfo == null) {
            LogFacade.getLogger().error(LOG_PREFIX + "refreshMapEnvParams: order or map is null");
            return ;
        }
        // The notice carries the order title plus the driver's id, phone and ticket from
        // BusinessEnv.
        RouteNotice notice = new RouteNotice();
        notice.eventTitle = orderInfo.getTitle();

        notice.userId = BusinessEnv.getInstance().getId();
        notice.phone = BusinessEnv.getInstance().getPhone();
        notice.ticket = BusinessEnv.getInstance().getTicket();

        routeParams.setNotice(notice);
        routeParams.setOrderId(orderInfo.getOrderId());
        routeParams.setStatus(orderInfo.getStatus());

        // Codes 1 and 2011 both become source type 1, and any other code passes through unchanged,
        // e.g. 2011 -> 1 and 7 -> 7.
        int powerType = orderInfo.getCode();
        if (powerType == 1 || powerType == 2011) {
            powerType = 1;
        }
        routeParams.setSourceType(powerType);
        routeParams.setAppVersion(AppInfo.getInstance().getVersionName());
        // The callback wraps the raw body as the payload of a BinaryMsg tagged with the
        // traffic-status dispatch type and sends it over push. It returns true only when the bytes
        // reach sendBytes.
        routeParams.setRawCallback(new RawMessageCallback() {
            @Override
            public boolean onRawMessage(long status, byte[] body) {
                // If push is not connected, nothing is sent and the method returns false.
                if (PushManager.getInstance().isConnected()) {
                    // Any exception while encoding or sending is caught, and control falls through
                    // to return false.
                    try {
                        int type = DispatchMessageType.kDispatchMessageTypeMapTrafficStatusReq.getValue();
                        BinaryMsg.Builder binaryMsg = new BinaryMsg.Builder();
                        // The whole body array, from offset 0 to body.length, is copied into the
                        // payload.
                        binaryMsg.payload(ByteString.of(body, 0, body.length));
                        binaryMsg.type(type);
                        byte[] bytes = binaryMsg.build().toByteArray();
                        if (bytes != null) {
                            int msgType = MsgType.kMsgTypeDispatchSvrNoRspReq.getValue();
                            PushManager.getInstance().sendBytes(msgType, bytes);
                            return true;
                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });
        // Route environment info, holding the order version as a string and the order id, is
        // attached only while the order's route is not ready.
        if (!orderInfo.isRouteReady()) {
            RouteEnvInfo envInfo = new RouteEnvInfo();
            envInfo.setVersion(String.valueOf(orderInfo.getVersion()));
            envInfo.setOrderId(orderInfo.getOrderId());
            routeParams.setRouteEnvInfo(envInfo);
        }

        // Written at error level after each completed refresh, with the order title, id and code.
        LogFacade.getLogger().error(LOG_PREFIX + "refreshMapEnvParams:" + orderInfo.getTitle() + ", " + orderInfo.getOrderId() + ", " + orderInfo.getCode());

    }

    /**
     * 地图数据上报
     */
    public static void reportHistory(String traceId) {
        // Builds the report from the application context and the given trace id, then hands it to
        // HistoryReporter.
        ReportHistoryParameter mapParameter = new ReportHistoryParameter(
                AppContextHolder.getInstance().getAppContext(),
                traceId);
        HistoryReporter.report(mapParameter);
    }

    /**
     * App 地图相关的登录态上报
     */
    public static void reportLogin(@NonNull String uid,
                                   @NonNull String phone,
                                   @NonNull String ticket) {
        // Logs in to the map settings SDK with MapConstants.APP_ID, the constant 101 and the app
        // version alongside the caller's uid, phone and ticket, then calls commit. No emptiness
        // check is made here.
        MapSettingSdk instance = MapSettingSdk.getInstance(AppContextHolder.getInstance().getAppContext());
        instance.login(uid, MapConstants.APP_ID, phone, ticket, 101, AppInfo.getInstance().getVersionName());
        instance.commit();
    }

    /**
     * Adds nothing to LifecycleEventObserver. observeActivityLifecycle implements it anonymously
     * to catch ON_DESTROY.
     */
    public interface FragmentLifecycleObserver extends LifecycleEventObserver {

    }

    /**
     * On login it reports driver id, phone and ticket straight to reportLogin, without the
     * emptiness check that reportLoginIfReady makes. On logout it calls DriverServiceManager's
     * logout.
     */
    public static LoginStateListeners.LoginStateListener loginStateListener = new LoginStateListeners.LoginStateListener() {
        @Override
        public void onLoginStateChanged(boolean isLogin) {
            if (isLogin) {
                // 登录后上报登录态
                BusinessEnv env = BusinessEnv.getInstance();
                MapHelper.reportLogin(env.getDriverId(), env.getPhone(), env.getTicket());
            } else {
                DriverServiceManager.getInstance().logout();
            }
        }
    };

    /**
     * 将业务来源类型转换为地图路线请求的来源类型
     */
    public static DriverRouteParamReq.DriverSourceType convertSourceType(SourceType from) {
        // Starts from Honghu, so any unmatched value, including null, maps to Honghu. Each listed
        // business source maps to the route type of the same name, e.g. SourceTypeHxz ->
        // SourceTypeHxz.
        DriverRouteParamReq.DriverSourceType to = DriverRouteParamReq.DriverSourceType.SourceTypeHonghu;
        if (from == SourceType.SourceTypeDefault) {
            to = DriverRouteParamReq.DriverSourceType.SourceTypeDefault;
        } else if (from == SourceType.SourceTypeHxz) {
            to = DriverRouteParamReq.DriverSourceType.SourceTypeHxz;
        } else if (from == SourceType.SourceTypeHonghu) {
            to = DriverRouteParamReq.DriverSourceType.SourceTypeHonghu;
        } else if (from == SourceType.SourceTypeTripcloud) {
            to = DriverRouteParamReq.DriverSourceType.SourceTypeTripcloud;
        } else if (from == SourceType.SouceTypeKeQi) {
            to = DriverRouteParamReq.DriverSourceType.SouceTypeKeQi;
        }
        return to;
    }

    /**
     * 静态类的接收器，专门用于接受地图相关的推送
     */
    @ServiceRegistration(DiPushListener.class)
        public static class MapPushListener extends MapDiPushListener {

        /**
         * Puts the raw push bytes under the extra "data" and returns the same intent, so it can
         * serve as the extras function for the broadcast.
         */
        public static Intent putPushData(byte[] data, Intent intent) {
            intent.putExtra("data", data);
            return intent;
        }

        /**
         * The decoded Wire object is not used. Only the raw bytes are rebroadcast under
         * action_map_push_req, and null data sends nothing.
         */
        @Override
        public void onPushReceived(@NotNull Wire wire, byte[] data) throws Throwable {
            if (data != null) {
                BroadcastUtil.sendBroadcastWithExtras("action_map_push_req", intent -> putPushData(data, intent));
            }
        }
    }

    /**
     * Broadcast action for map bubble messages. Receivers read the text and link back with
     * getBubbleMsg and getBubbleUrl.
     */
    public static final String ACTION_SHOW_MAP_BUBBLE = "action_show_map_bubble";

    /**
     * Stores the message and link under BUBBLE_MSG_KEY and BUBBLE_URL_KEY. The link is stored as
     * given, even when null.
     */
    public static Intent putBubbleExtras(String bubbleString, String bubbleUrl,
                                         Intent it) {
        it.putExtra(BUBBLE_MSG_KEY, bubbleString);
        it.putExtra(BUBBLE_URL_KEY, bubbleUrl);
        return it;
    }

    public static void showBubble(String bubbleString, String bubbleUrl) {
        // Only a message that TextUtil.isEmpty accepts as non-empty is broadcast; a link without a
        // message never triggers a broadcast.
        if (!TextUtil.isEmpty(bubbleString)) {
            BroadcastUtil.sendBroadcastWithExtras(ACTION_SHOW_MAP_BUBBLE,
                    intent -> putBubbleExtras(bubbleString, bubbleUrl, intent));
        }
    }

    /**
     * Returns null when the intent carries no bubble message.
     */
    public static String getBubbleMsg(Intent intent) {
        return intent.getStringExtra(BUBBLE_MSG_KEY);
    }

    public static String getBubbleUrl(Intent intent) {
        return intent.getStringExtra(BUBBLE_URL_KEY);
    }

    /**
     * Each of these actions is broadcast at most once until resetArrivalFlags runs; see the notify
     * methods below.
     */
    public static final String ACTION_ARRIVAL_START_BEFORE_200
            = "action_arrival_start_position_before_200";
    public static final String ACTION_ARRIVAL_DEST_BEFORE_200
            = "action_arrival_destination_before_200";

    /**
     * Clears both one-shot flags so the next approach to start and destination notifies again.
     * Without this call, each notice fires only once.
     */
    public static void resetArrivalFlags() {
        MapStateHolder.getInstance().setArrivalStartNotified(false);
        MapStateHolder.getInstance().setArrivalDestNotified(false);
    }

    /**
     * 处理起点距离司机提前200米的事件处理逻辑，进行广播通知
     */
    public static void notifyArrivalStartPosition() {
        // The flag is set right after broadcasting, so the first call sends and later calls do
        // nothing until a reset, e.g. three calls in a row give one broadcast.
        if (!MapStateHolder.getInstance().isArrivalStartNotified()) {
            BroadcastUtil.sendBroadcast(ACTION_ARRIVAL_START_BEFORE_200);
            MapStateHolder.getInstance().setArrivalStartNotified(true);
        }
    }

    /**
     * 处理终点距离司机提前200米的事件处理逻辑，进行广播通知
     */
    public static void notifyArrivalDestination() {
        // Follows the same one-shot pattern as the start notice but with its own flag, so start
        // and destination notices do not block each other.
        if (!MapStateHolder.getInstance().isArrivalDestNotified()) {
            BroadcastUtil.sendBroadcast(ACTION_ARRIVAL_DEST_BEFORE_200);
            MapStateHolder.getInstance().setArrivalDestNotified(true);
        }
    }
}
