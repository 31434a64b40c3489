// Stand-in for the trip-recording SDK API (not served): the business managers the recorder listens to.
package com.didi.sdk.foundation.core.audiorecorder.api;

/** The host's managers as the trip recorder sees them, with the listeners it registers on them. */
public interface AudioRecordServiceConfig {

    interface AudioRecordBizManagers {

        interface BizOnlineStateManager {
            interface OnlineStateChangedListener {
                void onOnlineStateChanged(boolean isOnline, boolean triggeredBySetOnline);
            }
        }

        interface BizOrderServingManager {
            /** An order of the host. */
            interface BizOrder {
            }

            interface OrderOrStateChangedListener {
                void onOrderOrStateChanged(BizOrder order);
            }

            interface TravelServingStateChangedListener {
            }
        }

        interface BizPassportManager {
            interface LoginStateChangedListener {
                void onLoginStateChanged(boolean isLogin);
            }
        }

        interface TtsService {
            interface TtsListener {
            }
        }
    }
}
