/*
 * Hooks driver-app startup and shutdown into the SDK's application lifecycle. onCreate first
 * stores the Application and sets up logging and crash forwarding, then runs a long, ordered chain
 * of initializers; part of that chain is handed to Schedulers.execute. It finishes by wiring
 * message, push and security-call handling through the listener fields below. Those fields share
 * the stored application context and a process-wide flag for background speech. onProcessExit and
 * onTerminate call super for every process, but do their own work only in the main process.
 */
package com.peltelin.driver.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.AbstractApplicationLifecycleListener;
import com.didi.sdk.business.api.ActivityCallbacks;
import com.didi.sdk.business.api.ActivityFacade;
import com.didi.sdk.business.api.AppContext;
import com.didi.sdk.business.api.AppStateMonitor;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.CityInfoProvider;
import com.didi.sdk.business.api.ConfigFacade;
import com.didi.sdk.business.api.ConfigSource;
import com.didi.sdk.business.api.DeviceInfoProvider;
import com.didi.sdk.business.api.FaceSession;
import com.didi.sdk.business.api.FaceVerifyService;
import com.didi.sdk.business.api.LifecycleModule;
import com.didi.sdk.business.api.LogConfig;
import com.didi.sdk.business.api.LogFacade;
import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityService;
import com.didi.sdk.business.api.TtsFacade;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.msg.api.config.MsgConfig;
import com.didi.sdk.business.core.msg.api.config.MsgNetRequestHandler;
import com.didi.sdk.business.core.msg.api.config.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory;
import com.didi.sdk.business.core.msg.api.config.PushPacket;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;
import com.didi.sdk.foundation.logger.LoggerProxy;
import com.didi.sdk.foundation.msg_audio_player.AudioPlayerFacade;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.widgets.graystyle.GreyStyleManager;
import com.didi.speech.res.SpeechResManager;
import com.peltelin.driver.R;
import com.peltelin.driver.app.third.audiorecorder.AudioRecorderInitHelper;
import com.peltelin.driver.order_serving.StatusBroadcaster;
import com.peltelin.driver.other.recoverreport.RecoverReportManager;
import com.peltelin.driver.rallator.CallIngLayout;
import com.peltelin.driver.rallator.SecurityCallReceiver;
import com.peltelin.driver.rallator.SecurityCallReporter;
import com.peltelin.driver.util.AppUtils;
import com.peltelin.driver.util.NavBackManager;
import com.peltelin.driver.util.UtilsInitializer;

import app.assistant.window.AssistantWindowSwitch;
import appcore.AppConfig;
import appcore.DoubleUtils;
import crash.CrashHandlerInstaller;
import crash.CrashReportHandler;
import cl.RallaTorControllerImpl;
import home.HomeConfig;
import module.LifecycleModuleAnnotation;
import message.MsgViewHolderFactoryImpl;
import app.power.PowerOptimizationManager;
import app.push.PushManager;
import registry.LifecycleRegistry;
import tts.TtsHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@LifecycleModuleAnnotation(LifecycleModule.class)
public class DriverApplicationDelegate extends AbstractApplicationLifecycleListener {

    /**
     * Log tag used when onProcessExit reports that offline upload is starting.
     */
    public static final String TAG = "DriverApplicationDelegate";

    /**
     * Process-wide flag that is only ever cleared in this class, never set back to true, so the
     * background speech in registerSpeakListener plays at most once per process.
     */
    public static boolean sIsFirstTimeForBackgroundTts = true;

    /**
     * Key read from a push extend JSON; optInt returns 0 when the key is missing or not a number.
     */
    public static final String EVENT_TYPE_KEY = "event_type";

    /**
     * Null until onCreate assigns it; netRequestHandler reads it, so requests made before onCreate
     * would pass null.
     */
    public Context application;

    /**
     * A single instance, so the unregister in onTerminate removes exactly what onCreate
     * registered.
     */
    public final lifecycle.LifecycleListener lifecycleListener = new lifecycle.LifecycleListener();

    @Override
    public void onCreate(final AppContext context) {
        final Application a = context.getApplication();
        // Stored before any other step, so handlers created later in onCreate can rely on it.
        application = a;
        // Logging is set up before the crash handler and every later initializer.
        LoggerProxy.getInstance().initChecked(new LogConfig(a));
        // Read before install runs, so it holds the handler that was in place earlier, not
        // whatever install sets up.
        final Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandlerInstaller.install(a, AppConfig.getAppId(), new CrashReportHandler() {
            @Override
            public String buildReport(Throwable e) {
                // The report body is the full stack-trace text of the throwable.
                return Log.getStackTraceString(e);
            }

            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Forwards the crash to the earlier default handler so the usual platform crash
                // handling still happens; if there was none, nothing more is done here.
                if (systemHandler != null) {
                    systemHandler.uncaughtException(t, e);
                }
            }
        });

        PowerOptimizationManager.getInstance().start();

        components.ComponentInitializer.init(a);
        // Gated by HomeConfig; onTerminate makes the same check before unregistering.
        if (HomeConfig.config.isEnabled()) registerLifecycleListener();

        //fragment容器的初始化
        fragment.FragmentContainerInitializer.init(a);

        navigation.NavigationInitializer.init(a);

        com.peltelin.driver.app.third.hybrid.HybridInitHelper.initialize(a);

        // These steps run in order within the scheduled task, but they are not ordered against the
        // rest of onCreate, so later steps must not depend on them having finished.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                registerNavBackProvider(a);
                initUtilities();
                //检测是否有悬浮窗权限
                if (!AppUtils.isOverlayPermissionGranted()) {
                    registerSpeakListener(a);
                }

                deferred.DeferredInitializer.init(a);

                CityInfoProvider.getInstance().refresh();

                // Popup center load is requested with a null argument.
                ActivityFacade.getInstance().getPopupCenter().load(null);
            }
        });

        trace.TraceInitializer.init(a);

        // 定位服务
        LocationReportBusinessService.getInstance().init();

        // 录音服务提供初始化服务
        AudioRecorderInitHelper.init(a, true);

        // After this, resuming any broad-order activity triggers a location upload notification.
        registerActivityCallbacks(a);
        AssistantWindowSwitch.getInstance().registerListener();

        userinfo.UserInfoInitializer.init(a);

        //初始化deviceId
        DeviceInfoProvider.getInstance().init(context.getApplication());
        // The face-verify session is created with a null argument.
        FaceVerifyService.instance().init(new FaceSession(null));
        // Security init receives the application and false.
        SecurityService.getInstance().init(new SecurityInitParams(a, false));

        //初始化发送广播类
        StatusBroadcaster.register(a);

        // 初始化EventOneTrack
        g80.OmegaInitializer.initTracking(context.getApplication());

        registerMessageListener();

        ConfigFacade.getInstance()
                .setConfig(ConfigSource.getInstance().getConfig());
        // The terminate report is sent only from the main process.
        if (context.isMainProcess()) {
            RecoverReportManager.reportTerminate();
        }

        // driverService数据拓展
        driverservice.DriverServiceInitializer.init(a);

        // Speech resources are initialized before TtsHelper.
        SpeechResManager.Companion.getInstance().init(a);
        TtsHelper.init(a);

        // 灰度统一框架初始化
        GreyStyleManager.init(a,
                new com.peltelin.driver.gray.net.GreyStyleRequester(),
                new greystyle.GreyStyleProvider(),
                greyconfig.GreyStyleConfig.getInstance());

        // Security-call controller setup: views are built per call entity, call actions go to the
        // reporter, and dismissal notifies the message box.
        RallaTorControllerImpl.getInstance().setListener(
                new callapi.RallaTorEvent.Builder().setViewFactory(new callapi.ViewFactory() {
                    @Override
                    @NotNull
                    public callapi.View createView(@NotNull SecurityCallEntity securityCallEntity) {
                        // The call layout is built from the application context, not an activity,
                        // with null and 0 as the other arguments.
                        return new CallIngLayout(a, null, 0, securityCallEntity);
                    }
                }).setListener(new callapi.Listener() {
                    @Override
                    public void onCallAction(@androidx.annotation.Nullable String phoneId,
                            @androidx.annotation.Nullable Integer phoneType,
                            @androidx.annotation.Nullable Integer callStatus,
                            @androidx.annotation.Nullable String oid) {
                        // The last argument to report is always null from this listener.
                        SecurityCallReporter.report(phoneId, phoneType, callStatus, oid, null);
                    }
                }).setCallback(new callapi.Callback() {
                    @Override
                    public void onCallDismiss() {
                        // Lets the message box react when a security call view goes away.
                        MsgBoxActivity.notifyCallDismissed();
                    }
                }).build()
        );
        // The push center is initialized before the security-call receiver is registered on it.
        DiPushCenter.INSTANCE.initialize(a);
        DiPushCenter.INSTANCE.registerCommonListener(new SecurityCallReceiver());

    }

    @Override
    public void onProcessExit(@NonNull AppContext context) {
        // super runs for every process; the early return skips everything else outside the main
        // process.
        super.onProcessExit(context);
        if (!context.isMainProcess()) {
            return;
        }

        // Offline upload starts only when its config is enabled; the call passes true.
        if (upload.OfflineUploadConfig.getInstance().isEnabled()) {
            LogFacade.getLogger().log(TAG, "onProcessExit -> start offline upload");
            PushManager.getInstance().startOfflineUpload(true);
        }

    }


    @Override
    public void onTerminate(@NonNull AppContext context) {
        super.onTerminate(context);
        if (!context.isMainProcess()) {
            return;
        }
        // Mirrors the HomeConfig check in onCreate before removing the lifecycle listener, then
        // releases PushManager.
        if (HomeConfig.config.isEnabled()) unregisterLifecycleListener();
        PushManager.getInstance().release();
    }

    /**
     * Message-module callback installed by registerMessageListener; it links push messages to
     * online state, TTS and audio playback.
     */
    public final PushPacket msgCallback = new PushPacket() {
        /**
         * 处理扩展信息
         *
         * @param extendJson 扩展内容
         */
        @Override
        public void handleExtendJson(@NotNull JSONObject extendJson) {
            // For example, {"event_type":3} yields 3, and a JSON without the key yields 0.
            final int type = extendJson.optInt(EVENT_TYPE_KEY, 0);
            final OnlineStateBusinessService service = OnlineStateBusinessService.getInstance();
            final OnlineStateBusinessServiceProvider.EndOffParams requirements = OnlineStateBusinessServiceProvider.EndOffParams.fromEventType(type);
            // endOff is called for every extend JSON, whatever the type value; the type only
            // shapes the parameters.
            service.endOff(requirements);
        }

        @Override
        public boolean isOnline() {
            return OnlineStateBusinessService.getInstance().isOnline();
        }

        @Override
        public void speakMessage(@Nullable String text, @Nullable Integer ttsPriority, @Nullable String msgId,
                                 @Nullable String statisticsContent) {
            // Passes null in the third slot and forwards the rest unchanged.
            TtsFacade.getInstance().playTts(text, ttsPriority, null, msgId, statisticsContent);
        }

        @Override
        public boolean isVoiceEnabled() {
            // Returns false when no voice config exists; the config getter is called twice, once
            // to check and once to read.
            if (BusinessEnv.getInstance().getVoiceConfig() != null) {
                return BusinessEnv.getInstance().getVoiceConfig().isEnabled();
            }
            return false;
        }

        @Override
        public void playVoice(@Nullable String msgId, @Nullable String voiceUrl, @Nullable Integer ttsPriority,
                              @Nullable String statisticsContent) {
            AudioPlayerFacade.getInstance()
                    .play(msgId, voiceUrl, ttsPriority, statisticsContent);
        }
    };

    /**
     * All three handlers are instance fields set at construction, so they are non-null when
     * onCreate calls this.
     */
    public final void registerMessageListener() {
        LifecycleRegistry.getInstance().setMsgConfig(new MsgConfig.Builder()
                .setMsgCallback(msgCallback)
                .setNetRequestHandler(netRequestHandler)
                .setViewFactory(viewFactory)
                .build());
    }

    public final void registerNavBackProvider(Application a) {
        // Registers the provider defined below, which supports only style 1.
        NavBackManager.getInstance().register(a, navBackViewProvider);
    }

    public final void unregisterLifecycleListener() {
        LifecycleRegistry.getInstance().unregister(lifecycleListener);
    }

    public final void registerLifecycleListener() {
        LifecycleRegistry.getInstance().register(lifecycleListener);
    }

    /**
     * Adds one callbacks object for the whole application; only the resume hook is overridden
     * here.
     */
    public final void registerActivityCallbacks(Application a) {
        a.registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityResumed(@NotNull Activity activity) {
                super.onActivityResumed(activity);
                if (BroadOrderBusinessService.getInstance().isBroadOrderActivity(activity)) {
                    // Fires on every resume of a broad-order activity, not only the first.
                    LocationReportBusinessService.getInstance().sendNotifyUpload();
                }
            }
        });
    }


    /**
     * Maps a style code to a layout and its back-text view; style 1 is the only code handled.
     */
    public NavBackManager.NavBackViewProvider navBackViewProvider = new NavBackManager.NavBackViewProvider() {

        @Override
        public TextView findNavBackView(int styles, View content) {
            // Style 1 returns the nav_back_tv view from the given content; any other style returns
            // null.
            switch (styles) {
                case 1:
                    return (TextView) content.findViewById(R.id.nav_back_tv);
                default:
                    return null;
            }
        }

        @Override
        public int getLayoutRes(int styles) {
            // Style 1 returns the nav-back layout; any other style returns -1, which callers must
            // treat as no layout.
            switch (styles) {
                case 1:
                    return R.layout.hh_main_view_nav_back_layout;
                default:
                    return -1;
            }
        }
    };

    /**
     * Only reacts when the monitor reports state 2, and speaks only while the driver is online.
     */
    public final void registerSpeakListener(final Context context) {
        // Background TTS
        AppStateMonitor.getInstance().addListener(state -> {
            if (state == 2) {
                if (sIsFirstTimeForBackgroundTts && OnlineStateBusinessService.getInstance().isOnline()) {
                    // Cleared before speaking, so later state-2 events are ignored even if
                    // speaking fails.
                    sIsFirstTimeForBackgroundTts = false;
                    // The text is formatted with DoubleUtils.getName() and spoken with priority 0.
                    TtsFacade.getInstance().speak(context.getResources().
                            getString(R.string.hh_main_background_tts_for_android_q, DoubleUtils.getName()), 0);
                }
            }
        });
    }

    public final void initUtilities() {
        // Runs inside the scheduled task in onCreate, after the nav-back provider is registered.
        UtilsInitializer.init();
    }

    /**
     * 初始化通用的网络请求
     */
    public final MsgNetRequestHandler netRequestHandler = new MsgNetRequestHandler() {
        @Override
        public void performNetRequest(int type, int code, int oid, NetRequestCallback callback) {
            // Uses the application context stored by onCreate and passes type, code, oid and
            // callback through unchanged.
            msgnet.MsgNetRequester.request(application, type, code, oid, callback);
        }
    };

    /**
     * Keeps no state: each call is handed to a fresh MsgViewHolderFactoryImpl and its result is
     * returned as is.
     */
    public final MsgViewHolderFactory viewFactory = new MsgViewHolderFactory() {
        @Override
        public MsgViewHolder createViewHolder(ViewGroup parent, int viewType, MsgViewHolderFactory.CallBack callBack) {
            // A new factory is built for every group view that is created.
            return new MsgViewHolderFactoryImpl().createViewHolder(parent, viewType, callBack);
        }
    };

}
