// Stand-in for the trip-recording SDK API (not served): the business managers the recorder listens to.
package com.didi.sdk.foundation.core.audiorecorder.api;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/** The host's managers as the trip recorder sees them, with the listeners it registers on them. */
public interface AudioRecordServiceConfig {

    /** The managers the app hands the recorder at start. */
    interface AudioRecordBizManagers {

        BizOnlineStateManager getOnlineStateManager();

        BizOrderServingManager getOrderServingManager();

        BizPassportManager getPassportManager();

        BizViewService getViewService();

        interface BizOnlineStateManager {
            boolean isOnline();

            /** Whether recording goes on now (online, or an order still records after going offline). */
            boolean isExtendRecordActive();

            /** Asks the server for the online state again. */
            void checkOnlineState();

            interface OnlineStateChangedListener {
                void onOnlineStateChanged(boolean isOnline, boolean triggeredBySetOnline);
            }
        }

        interface BizOrderServingManager {
            boolean isServing();

            /** The order being served, or null. */
            BizOrder getServingOrder();

            /** An order of the host. */
            interface BizOrder {
                boolean isFinished();

                /** Whether the trip of this order is to be recorded. */
                boolean canRecord();

                int getBaseProductId();
            }

            interface OrderOrStateChangedListener {
                void onOrderOrStateChanged(BizOrder order);
            }

            interface TravelServingStateChangedListener {
            }
        }

        interface BizPassportManager {
            boolean isLogin();

            interface LoginStateChangedListener {
                void onLoginStateChanged(boolean isLogin);
            }
        }

        /** The app's views that the recorder shows. */
        interface BizViewService {
            /** The microphone dialogs of each scene; the action runs when the driver goes to the settings. */
            BizDialog showDefaultPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            BizDialog showBeforeStartPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            BizDialog showServingNoOrderPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            BizDialog showServingWithOrderPermissionDialog(FragmentActivity page, int scene, Runnable goSettings);

            /** Shows the card that tells what the microphone is for while the system asks for it. */
            BizDialog getPermissionFloatCardView(FragmentActivity page);

            void showToast(String text);

            interface BizDialog {
                void dismiss();
            }
        }

        /** Uploads a finished recording. */
        interface BizAudioUploader {
            void upload(String path, Map<String, Object> params, AudioUploadCallback callback);

            interface AudioUploadCallback {
                void onSuccess(UploadResponse response);

                void onFailed();
            }

            /** The upload server's answer. */
            interface UploadResponse {
                int getErrno();

                String getErrmsg();

                boolean getRetry();
            }
        }

        interface TtsService {
            interface TtsListener {
            }
        }
    }
}
