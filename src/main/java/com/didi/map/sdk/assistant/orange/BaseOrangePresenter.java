/*
 * Base presenter that wires a voice assistant into one page and keeps its status in step with an
 * attached status view and a callback. onCreate reads the callback, page model and content
 * container from Params, creates helpers, and either starts voice init (with a download when the
 * assistant is not ready) or sets status 400. It also registers a local setting receiver and this
 * object on EventBus, and onDestroy unregisters both and clears pending main-thread work. The
 * check methods adjust device volume or brightness through DeviceSettings and write an outcome
 * code into an ActionExecResult. Subclasses supply tags, voice init, enable and disable handling,
 * and account handling.
 */
package com.didi.map.sdk.assistant.orange;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.map.sdk.assistant.R;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.nav.ActionExecResult;
import com.didi.map.sdk.assistant.net.action.ActionResult;
import com.didi.map.sdk.assistant.orange.sug.FloatOrangeView;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.lang.ref.WeakReference;

import assistant.AssistantManager;
import assistant.LocationConfig;
import app.assistant.ReportInfo;
import app.audio.util.AudioFocusManager;
import device.DeviceSettings;
import app.voice.ui.PermissionHelper;
import com.didi.map.setting.sdk.MapSettings;
import event.AccountEvent;
import logging.Logger;
import page.PageInfo;
import page.PageModel;
import account.AccountManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseOrangePresenter implements OrangePresenter {
    public static final String DIDI_CLIENT = "DidiClient";
    public static final String DRIVER_CLIENT = "DriverClient";
    public static final String DOLPHIN_CLIENT = "DolphinClient";
    public static final String TAXI_DIDI_CLIENT = "TaxiDidiClient";
    public static final String OLD_MAN_CLIENT = "OldManClient";

    /**
     * Starts at -1 until updateStatus runs; canResumeAssistant refuses 200, 300, 400 and 500, so
     * the initial -1 still allows a resume.
     */
    public int status = -1;

    /**
     * Set in onCreate from Params; stays null before that or when onCreate got null params, so the
     * methods that use it must check for null.
     */
    public PresenterCallback callback;

    //mandatory
    public Context context;

    //mandatory
    public String currentPageName;

    // optional, held weakly
    public WeakReference<Fragment> fragmentRef;
    /**
     * Delegates to the callback, so it returns null until onCreate has stored one.
     */
    public Latlng getLocation() {
        if (callback != null) {
            return callback.getLocation();
        }
        return null;
    }

    /**
     * Returns null when built without a fragment, or once the fragment has been collected, since
     * only a WeakReference is kept.
     */
    @Nullable
    public Fragment getFragment() {
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    public ViewGroup contentContainer;
    public PageInfo pageInfo;
    public PageModel pageModel;

    public RpcPoiBaseInfo lastPoiInfo;
    public RpcPoiBaseInfo poiInfo;

    public boolean initialized = false;

    public LocationConfig assistantHelper;

    public boolean paused = false;
    public boolean hidden = false;

    public PermissionHelper permissionHelper;

    /**
     * Bound to the main looper; onDestroy removes every pending callback and message on it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    public abstract String getLogTag();
    public abstract String getPageTag();

    public BaseOrangePresenter(Context context, String pageName) {
        this(context, pageName, null);
    }

    /**
     * The first log line is written before context and page name are stored, so it shows the page
     * name as null.
     */
    public BaseOrangePresenter(Context context, String pageName, @Nullable Fragment fragment) {
        logInfo("*****init start**** fragment=" + fragment);
        this.context = context;
        this.currentPageName = pageName;
        if (fragment != null) {
            fragmentRef = new WeakReference<>(fragment);
        }
        logInfo("*****init end****");
    }

    @Override
    @CallSuper
    public void attachStatusView(PushPacket packet) {
        // A null packet is ignored; otherwise the packet attaches itself to this presenter.
        if (packet != null) {
            packet.attach(this);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (callback != null) {
            // Only request code 1004 is handled, and only the first entry is checked: RECORD_AUDIO
            // with a result other than PERMISSION_GRANTED (0) calls onPermissionDenied.
            if (requestCode == 1004) {
                if (permissions.length > 0 &&
                        "android.permission.RECORD_AUDIO".equalsIgnoreCase(permissions[0]) &&
                        grantResults[0] != 0) {
                    callback.onPermissionDenied();
                }
            }
        }
    }

    public boolean isRestricted() {
        // Restricted whenever MapSettings does not allow the assistant.
        return !MapSettings.isAssistantAllowed();
    }

    public int getKeyboardType() {
        return 1;
    }

    /**
     * 48 is the value of Gravity.TOP; attachKeyboardView uses it as the float view's layout
     * gravity, and subclasses may override it.
     */
    public int getGravity() {
        return 48;
    }

    public abstract void initVoice();

    /**
     * Result codes follow one pattern: 2 when the reading is -1 or the change fails, 1 when volume
     * is already 0, and 0 when setVolumeDown reports a change. For example, volume 5 with
     * setVolumeDown returning true gives 0.
     */
    public void checkVolume(ActionExecResult result) {
        DeviceSettings deviceSettings = new DeviceSettings(context);
        int CurrentVolume = deviceSettings.getVolume();
        if (CurrentVolume == -1) {
            result.exeStatus = 2;
        } else if (CurrentVolume == 0) {
            result.exeStatus = 1;
        } else {
            boolean changed = deviceSettings.setVolumeDown();
            if (changed) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    /**
     * Same pattern as checkVolume, applied to brightness: 0 gives 1, and otherwise
     * decreaseBrightness decides between 0 and 2.
     */
    public void checkBrightness(ActionExecResult result) {
        DeviceSettings deviceSettings = new DeviceSettings(context);
        int CurrentVolume = deviceSettings.getBrightness();
        if (CurrentVolume == -1) {
            result.exeStatus = 2;
        } else if (CurrentVolume == 0) {
            result.exeStatus = 1;
        } else {
            boolean changed = deviceSettings.decreaseBrightness();
            if (changed) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    /**
     * Works on volume: -1 from either reading gives 2, current equal to max gives 1, and otherwise
     * setMaxVolume decides. For example, current 7 and max 15 with a successful setMaxVolume gives
     * 0.
     */
    public void checkNetworkStatus(ActionExecResult result) {
        DeviceSettings deviceSettings = new DeviceSettings(context);
        int current = deviceSettings.getVolume();
        int max = deviceSettings.getMaxVolume();

        if (current == -1 || max == -1) {
            result.exeStatus = 2;
        } else if (current == max) {
            result.exeStatus = 1;
        } else {
            boolean changed = deviceSettings.setMaxVolume();
            if (changed) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    /**
     * Reads the volume only; for a nonzero volume the outcome is taken from canSetVolume, true
     * giving 0 and false giving 2.
     */
    public void checkNavigationReady(ActionExecResult result) {
        DeviceSettings deviceSettings = new DeviceSettings(context);
        int current = deviceSettings.getVolume();

        if (current == -1 ) {
            result.exeStatus = 2;
        } else if (current == 0) {
            result.exeStatus = 1;
        } else {
            boolean changed = deviceSettings.canSetVolume();
            if (changed) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }
    /**
     * Brightness again: already 0 gives 1, and otherwise setBrightnessMin decides between 0 and 2.
     */
    public void checkAudioEnabled(ActionExecResult result) {
        DeviceSettings deviceSettings = new DeviceSettings(context);
        int current = deviceSettings.getBrightness();

        if (current == -1) {
            result.exeStatus = 2;
        } else if (current == 0) {
            result.exeStatus = 1;
        } else {
            boolean changed = deviceSettings.setBrightnessMin();
            if (changed) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    /**
     * Treats brightness 255 as the top value, giving 1; otherwise setBrightnessMax decides between
     * 0 and 2.
     */
    public void checkRecordState(ActionExecResult result) {
        DeviceSettings deviceSettings = new DeviceSettings(context);
        int current = deviceSettings.getBrightness();

        if (current == -1) {
            result.exeStatus = 2;
        } else if (current == 255) {
            result.exeStatus = 1;
        } else {
            boolean changed = deviceSettings.setBrightnessMax();
            if (changed) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }
    /**
     * Same 255 ceiling as checkRecordState, but the change is a single increaseBrightness step.
     */
    public void checkSpeechEnabled(ActionExecResult result) {
        DeviceSettings deviceSettings = new DeviceSettings(context);
        int current = deviceSettings.getBrightness();

        if (current == -1) {
            result.exeStatus = 2;
        } else if (current == 255) {
            result.exeStatus = 1;
        } else {
            boolean changed = deviceSettings.increaseBrightness();
            if (changed) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    /**
     * Volume up: -1 from either reading gives 2, already at max gives 1, and otherwise setVolumeUp
     * decides between 0 and 2.
     */
    public void checkWakeEnabled(ActionExecResult result) {
        DeviceSettings deviceSettings = new DeviceSettings(context);
        int CurrentVolume = deviceSettings.getVolume();
        int maxVolume = deviceSettings.getMaxVolume();
        if (CurrentVolume == -1 || maxVolume == -1) {
            result.exeStatus = 2;
        } else if (CurrentVolume == maxVolume) {
            result.exeStatus = 1;
        } else {
            boolean changed = deviceSettings.setVolumeUp();
            if (changed) {
                result.exeStatus = 0;
            } else {
                result.exeStatus = 2;
            }
        }
    }

    public abstract void onVoiceEnabled();

    public abstract void onVoiceDisabled();

    /**
     * Blocks resuming in four listed states; every other value, including -1 before any update,
     * returns true.
     */
    public boolean canResumeAssistant() {
        logInfo("canResumeAssistant");
        if (status == 400
                || status == 200
                || status == 300
                || status == 500) {
            logWarn("can not resume assistant for current state is " + status);
            return false;
        }
        return true;
    }

    @Override
    @CallSuper
    public void onCreate(Params params) {
        logInfo("onCreate params=" + params);
        // With null params nothing is set up: no helpers, no callback, no receiver and no EventBus
        // registration.
        if (params == null) {
            logInfo("ERROR! YOU MUST INPUT PARAMS WHEN ONCREATE!");
            return;
        }
        // Helpers are created anew on each onCreate call.
        assistantHelper = new LocationConfig(context);
        permissionHelper = new PermissionHelper();

        this.callback = params.getCallback();
        this.pageModel = params.getPageModel();
        this.contentContainer = params.getContentContainer();

        // The base isAllowVoiceAssist always returns true, so status 400 is only reached when a
        // subclass overrides it.
        if (isAllowVoiceAssist(context)) {
            initVoice();
            // Both branches call onInitResult, so assistant info is reported whether or not the
            // assistant is ready; the download only starts on the not-ready path.
            if (AssistantManager.getInstance(context).isReady(context)) {
                onInitResult(true);
            } else {
                onInitResult(false);
                VoiceManager.getInstance().download(context, new Runnable() {
                    @Override
                    public void run() {
                        // The download callback checks initialized at the time it runs; if it is
                        // still false, the assistant is not initialized.
                        if (!initialized) {
                            logInfo("download ok but isInit is false");
                            return;
                        }
                        AssistantManager.getInstance(context).initAssistant();
                    }
                });
            }
        } else {
            updateStatus(400);
        }

        // Registered through LocalBroadcastManager, so only broadcasts sent through that manager
        // in this process reach it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(settingReceiver,
                new IntentFilter("android.intent.action.SettingDirectionReceiver"));

        // EventBus throws when a subscriber registers twice, so a repeated onCreate must not
        // register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean isAllowVoiceAssist(Context context) {
        return true;
    }

    public PushPacket statusView;
    /**
     * Reacts only to the setting action with nav tag voice_assist, and then re-evaluates
     * isAllowVoiceAssist using the presenter's own context, not the receiver argument.
     */
    public BroadcastReceiver settingReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null ) {
                logInfo("can not receive mapsetting");
                return;
            }

            if (!TextUtils.equals("android.intent.action.SettingDirectionReceiver", intent.getAction())) {
                return;
            }

            String navTag = intent.getStringExtra("setting_nav_tag");
            if (TextUtils.isEmpty(navTag)) {
                return;
            }
            if ("voice_assist".equals(navTag)) {
                boolean isAllowVoiceAssist = isAllowVoiceAssist(BaseOrangePresenter.this.context);
                logInfo("setting config changed isAllowVoiceAssist=" + isAllowVoiceAssist);
                if (isAllowVoiceAssist) {
                    onVoiceEnabled();
                } else {
                    onVoiceDisabled();
                }
            }
        }
    };

    /**
     *
     * 更改语音助手的状态，要调用该方法
     */
    public void updateStatus(int status) {
        // The order is store, then status view, then callback, so both listeners read the new
        // value from getStatus.
        logInfo("setStatus status=" + status);
        this.status = status;
        if (statusView != null) {
            statusView.setStatus(status);
        }
        if (callback != null) {
            callback.onStatusChanged(status);
        }
    }

    @CallSuper
    public void onInitResult(boolean isSuccess) {
        // Subclasses overriding this must call super so the report still goes out.
        reportAssistantInfo();
    }

    /**
     * Logs the bare message, while logInfo appends the flags, page name, state and instance.
     */
    public void logWarn(String info) {
        Logger.getInstance().log(getLogTag(), info);
    }
    public void logInfo(String info) {
        Logger.getInstance().log(getLogTag(),
                info + " isInit=" + initialized
                        + " isHide=" + hidden
                        + " isPaused=" + paused
                        + "mCurrentPageName=" + currentPageName + " mCurrentState" + status + " this is " + this);
    }


    @Override
    public int getStatus() {
        return status;
    }
    @Override
    public boolean isInitialized() {
        return initialized;
    }


    @Override
    @CallSuper
    public void onResume() {
        logInfo("onResume");
    }

    @Override
    @CallSuper
    public void onPause() {
        logInfo("onPause");
    }

    @Override
    @CallSuper
    public void onShow() {
        logInfo("onShow");
    }

    @Override
    @CallSuper
    public void onHide() {
        logInfo("onHide");
    }

    @Override
    public boolean attachKeyboardView(Bundle params) {
        // Needs a live Activity because the view goes into the decor view's android.R.id.content
        // container; each failed check logs and returns false.
        if (!(context instanceof Activity)) {
            logInfo("attachKeyboardView for mContext is not activity ");
            return false;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            logInfo("attachKeyboardView for mContext is activity is finished");
            return false;
        }
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView == null) {
            logInfo("attachKeyboardView for rootView is null");
            return false;
        }

        ViewGroup contentView = rootView.findViewById(android.R.id.content);
        if (contentView == null) {
            logInfo("attachKeyboardView for contentView  is null");
            return false;
        }

        // Removing an earlier view with the same id first means repeated calls leave a single
        // float view.
        View childView = contentView.findViewById(R.id.ddvoice_orange_icon_on_keyboard_id);
        if (childView != null) {
            logInfo("attachKeyboardView has already attach");
            contentView.removeView(childView);
        }

        FloatOrangeView orangeView = createFloatView(params);
        // Added invisible; nothing in this method makes it visible.
        orangeView.setVisibility(View.INVISIBLE);

        orangeView.setId(R.id.ddvoice_orange_icon_on_keyboard_id);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = getGravity();
        contentView.addView(orangeView, layoutParams);

        // Only presenters that implement KeyboardAware bind the float view as their status view,
        // so only those views receive updateStatus changes.
        if (this instanceof KeyboardAware) {
            attachStatusView(orangeView);
        }
        return true;
    }

    /**
     * Hook that lets subclasses supply their own float view built from the same params.
     */
    public FloatOrangeView createFloatView(Bundle params) {
        return new FloatOrangeView(context, params);
    }

    public void reportAssistantInfo() {
        ReportInfo reportInfo = new ReportInfo();
        // The report type is always the string 2; the report is sent once per onInitResult.
        reportInfo.type = "2";
        // An empty client name falls back to the account oid. The page id is reported as given.
        // With the base defaults the client name fallback is used.
        reportInfo.clientName  = (TextUtils.isEmpty(getClientName()) ? "" + AccountManager.getInstance().getAccount().getOid() : getClientName());
        // The base returns an empty page id; subclasses override getCurrentPageId to report a real
        // one.
        reportInfo.pageId = getCurrentPageId();

        AssistantManager.getInstance(context).reportInfo(reportInfo);
    }

    public String getClientName() {
        return "";
    }

    public String getCurrentPageId() {
        return "";
    }

    /**
     *
     * 有账户变更时会有通知
     */
    @Subscribe
    public void onAssistantAccountEvent(AccountEvent event) {
        // Null events are dropped; any other AccountEvent posted on the default bus triggers
        // onAccountChanged.
        if (event == null) {
            return;
        }
        onAccountChanged();
    }
    public abstract void onAccountChanged();

    /**
     *
     * 销毁时触发
     */
    @Override
    @CallSuper
    public void onDestroy() {
        logInfo("onDestroy");
        // Clears posted main-thread work first so nothing queued runs after teardown, then removes
        // the receiver and the EventBus registration.
        mainHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(context).unregisterReceiver(settingReceiver);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void reportEvent() {
        if (context != null) {
            // Releases audio focus with arguments 4 and 1, and only when a context is present.
            AudioFocusManager.getInstance(context).releaseFocus(4, 1);
        }
    }

    public void speakResult(ActionResult result) {
        String skip = result.actionSkipTts;
        // Changes the passed result: when both skip and fail texts are empty, a default fail text
        // is filled in before speaking, and the skip text is passed separately.
        if (TextUtils.isEmpty(skip) && TextUtils.isEmpty(result.actionFailTts)) {
            result.actionFailTts = "\u62b1\u6b49\uff0c\u6267\u884c\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5";
        }
        VoicePlayHelper.speak(result, VoiceManager.getInstance().ttsFlag, 3, skip);
    }

    @Override
    public void onVoiceStop() {
        // Sets voice state 2 on the VoiceManager singleton, which is shared, not owned by this
        // presenter.
        VoiceManager.getInstance().setVoiceState(2);
    }
}
