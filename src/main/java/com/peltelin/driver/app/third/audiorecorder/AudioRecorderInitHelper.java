/*
 * Connects the app's sign-in, online state and order cache to the recorder module. init gives the
 * recorder the MANAGERS callbacks, which it uses to ask for the online state, the serving order,
 * sign-in and dialogs. init also registers two listeners. Those listeners and onOrderChanged pass
 * each change to the recorder's listener manager and then call update. update recomputes one
 * condition and starts or stops recording only when the microphone disagrees with it. Only init
 * sets the shared started flag; until it is set, changes are neither passed on nor acted on.
 */
package com.peltelin.driver.app.third.audiorecorder;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.LoginStateListeners;
import com.didi.sdk.business.api.ToastHelper2;
import com.didi.sdk.business.core.carstatus.CarStateFlavor;
import com.didi.sdk.business.core.carstatus.CarStatusManager;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers;
import com.didi.sdk.foundation.permission.HHPermissionConstants;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import java.util.List;

/**
 * Starts the in-trip recording module: hands the recorder the app's online state, serving orders,
 * sign-in and views, tells it of their changes, and records while the driver is signed in, online
 * and serving an order whose record flag is on (kept by {@link AudioRecordServingCacheManager}).
 */
public final class AudioRecorderInitHelper {

    /**
     * Written once by init and read by the listeners, onOrderChanged and update; volatile makes
     * the write seen by callers on any thread.
     */
    private static volatile boolean started;

    /**
     * Passes on only successful start-off and end-off results: a failed request leaves the online
     * state as it was, so there is nothing to tell the recorder.
     */
    private static final OnlineStateBusinessServiceProvider.OnlineStateListener ONLINE_LISTENER =
            new OnlineStateBusinessServiceProvider.OnlineStateListener() {
                @Override
                public void onStartOff(boolean success, @Nullable Bundle extras) {
                    if (success) {
                        onOnlineStateChanged(true);
                    }
                }

                @Override
                public void onEndOff(boolean success, @Nullable Bundle extras) {
                    if (success) {
                        onOnlineStateChanged(false);
                    }
                }
            };

    /** A sign-out leaves no order to record. */
    private static final LoginStateListeners.LoginStateListener LOGIN_LISTENER = isLogin -> {
        // The cache is cleared before the recorder hears of the sign-out, so its later queries
        // through canRecord and isExtendRecordActive find no record orders.
        if (!isLogin) {
            AudioRecordServingCacheManager.INSTANCE.clearCache();
        }
        AudioRecordBizHolder.getListenerManager().notifyLoginStateChanged(isLogin);
        update();
    };

    private AudioRecorderInitHelper() {
    }

    /**
     * With enable false nothing is registered and started stays false, so onOrderChanged and
     * update do nothing from then on.
     */
    public static void init(Application app, boolean enable) {
        if (!enable) {
            return;
        }
        // The recorder gets its managers before any listener is added, since every listener
        // reports to the holder's listener manager.
        AudioRecordBizHolder.init(app, MANAGERS);
        OnlineStateBusinessService.getInstance().addOnlineStateListener(ONLINE_LISTENER);
        BusinessEnv.getInstance().addLoginStateListener(LOGIN_LISTENER);
        // started is set only after the listeners are in, and update then matches the microphone
        // to the present state; for example, a driver already online with a record order starts
        // recording here.
        started = true;
        update();
    }

    private static void onOnlineStateChanged(boolean online) {
        // Online state changes reach this listener only through the driver's own requests.
        AudioRecordBizHolder.getListenerManager().notifyOnlineStateChanged(online, true);
        update();
    }

    /** The serving state or record flag of the order changed. */
    static void onOrderChanged(NOrderInfo order) {
        // Before init the order is not passed on; update is still called, but it returns at once
        // while started is false.
        if (started) {
            AudioRecordBizHolder.getListenerManager().notifyOrderOrStateChanged(new RecordOrder(order));
        }
        update();
    }

    /** Opens the microphone when recording is due and closes it when it no longer is. */
    static void update() {
        if (!started) {
            return;
        }
        // Recording is due only when all three hold. For example, signed in and online with no
        // record order gives false, so an open microphone is closed.
        boolean due = BusinessEnv.getInstance().isLoggedIn() && OnlineStateBusinessService.getInstance().isOnline()
                && AudioRecordServingCacheManager.INSTANCE.hasRecordOrders();
        AudioRecordService service = AudioRecordService.getInstance();
        // Acting only on a mismatch makes repeated calls harmless: a running recorder is not
        // started again, and a stopped one is not stopped again.
        if (due && !service.isMicOn()) {
            CarStateFlavor.startRecordService();
        } else if (!due && service.isMicOn()) {
            service.stopRecording(null, null);
        }
    }

    /** An order as the recorder sees it. */
    private static final class RecordOrder implements AudioRecordBizManagers.BizOrderServingManager.BizOrder {
        /**
         * The order is read at each call, so isFinished and canRecord follow later changes to the
         * order and to the record cache.
         */
        private final NOrderInfo order;

        RecordOrder(NOrderInfo order) {
            this.order = order;
        }

        @Override
        public boolean isFinished() {
            return !order.isServing();
        }

        @Override
        public boolean canRecord() {
            return AudioRecordServingCacheManager.INSTANCE.isRecordOrder(order.mOrderId);
        }

        @Override
        public int getBaseProductId() {
            // Every order reports the same value, the app's business type, not one taken from the
            // order.
            return AppInfo.getInstance().getBizType();
        }
    }

    private static final AudioRecordBizManagers MANAGERS = new AudioRecordBizManagers() {
        private final BizOnlineStateManager onlineStateManager = new BizOnlineStateManager() {
            @Override
            public boolean isOnline() {
                return OnlineStateBusinessService.getInstance().isOnline();
            }

            @Override
            public boolean isExtendRecordActive() {
                // True while online, and also while offline as long as a record order remains in
                // the cache.
                return isOnline() || AudioRecordServingCacheManager.INSTANCE.hasRecordOrders();
            }

            @Override
            public void checkOnlineState() {
                CarStatusManager.getInstance().queryOnlineStatus();
            }
        };

        private final BizOrderServingManager orderServingManager = new BizOrderServingManager() {
            @Override
            public boolean isServing() {
                return OrderCache.getInstance().hasServingOrder();
            }

            @Override
            public BizOrder getServingOrder() {
                // The current usable order comes first, then the first of the usable orders, and
                // null when that list is empty. For example, with no current order and usable
                // orders [A, B], A is returned.
                NOrderInfo order = OrderCache.getInstance().getCurrentUsableOrder();
                if (order == null) {
                    List<NOrderInfo> usable = OrderCache.getInstance().getUsableOrders();
                    order = usable.isEmpty() ? null : usable.get(0);
                }
                return order == null ? null : new RecordOrder(order);
            }
        };

        private final BizPassportManager passportManager = () -> BusinessEnv.getInstance().isLoggedIn();

        private final BizViewService viewService = new BizViewService() {
            // None of these dialogs reads scene; each picks its text by method alone, and the
            // default and serving-with-order cases show the same trip-check text.
            @Override
            public BizDialog showDefaultPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
                return showDialog(page, HHPermissionConstants.micDialogTitle(),
                        HHPermissionConstants.micDialogContentForTripCheck(), goSettings);
            }

            @Override
            public BizDialog showBeforeStartPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
                return showDialog(page, HHPermissionConstants.micDialogTitle(),
                        HHPermissionConstants.micDialogContentForStartOff(), goSettings);
            }

            @Override
            public BizDialog showServingNoOrderPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
                return showDialog(page, HHPermissionConstants.micDialogTitle(),
                        HHPermissionConstants.micDialogContentForAutoEndOff(), goSettings);
            }

            @Override
            public BizDialog showServingWithOrderPermissionDialog(FragmentActivity page, int scene, Runnable goSettings) {
                return showDialog(page, HHPermissionConstants.micDialogTitle(),
                        HHPermissionConstants.micDialogContentForTripCheck(), goSettings);
            }

            @Override
            public BizDialog getPermissionFloatCardView(FragmentActivity page) {
                // No settings action is passed, so this dialog has no button.
                return showDialog(page, HHPermissionConstants.micWindowTitle(),
                        HHPermissionConstants.micWindowContent(), null);
            }

            @Override
            public void showToast(String text) {
                ToastHelper2.getInstance().showToast(text);
            }
        };

        @Override
        public BizOnlineStateManager getOnlineStateManager() {
            return onlineStateManager;
        }

        @Override
        public BizOrderServingManager getOrderServingManager() {
            return orderServingManager;
        }

        @Override
        public BizPassportManager getPassportManager() {
            return passportManager;
        }

        @Override
        public BizViewService getViewService() {
            return viewService;
        }
    };

    /** Shows a microphone dialog; with a settings action, its one button runs it. */
    private static AudioRecordBizManagers.BizViewService.BizDialog showDialog(FragmentActivity page, String title,
            String content, @Nullable Runnable goSettings) {
        DialogServiceProvider.DialogInfo.Builder info = new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(title).setContent(content);
        if (goSettings != null) {
            info.addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .setText(page.getString(R.string.hh_mic_permission_tips_dialog_go_settings))
                    .setType(DialogServiceProvider.BUTTON_TYPE_CONFIRM).build());
        }
        DialogFragment dialog = DialogServiceProvider.show(page, info.build(), (type, index, message) -> {
            // The button type is checked as well, so only the confirm button runs the settings
            // action.
            if (type == DialogServiceProvider.BUTTON_TYPE_CONFIRM && goSettings != null) {
                goSettings.run();
            }
        });
        // The returned handle closes the dialog; when show gave no dialog, closing does nothing,
        // and dismissAllowingStateLoss also works after the page has saved its state.
        return () -> {
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        };
    }
}
