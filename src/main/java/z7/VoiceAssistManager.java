/*
 * Process-wide holder that exposes whichever main page or navigation provider is registered and
 * tells VoiceManager about page switches and navigation show, hide and release. It also decides
 * whether to show the in-navigation voice guide bubble and records its state. That state is kept
 * in VoiceAssistPrefs under the current UserSession user id. Methods that need that id log an
 * error and do nothing when it is empty.
 */
package z7;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.assistant.business.VoiceManager;
import com.didi.map.sdk.assistant.business.VoiceReport;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import navi.util.Logger2;
import navi.util.NaviUtils;
import navi.util.VoiceAssistPrefs;

import session.UserSession;

public class VoiceAssistManager {
    public static final String LOG_PREFIX = "voas_";
    public static final String LOG_TAG = LOG_PREFIX + "VAManager";

    /**
     * Non-null while a main page is registered; shouldShowNavGuideBubble reads that as
     * self-driving and refuses the bubble.
     */
    public MainPage mainPage;
    public NaviInfoProvider naviInfoProvider;

    public static VoiceAssistManager instance;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static VoiceAssistManager getInstance() {
        if (instance == null) {
            synchronized (VoiceAssistManager.class) {
                if (instance == null) {
                    instance = new VoiceAssistManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops both references without notifying VoiceManager; release sends onNaviRelease before
     * calling this.
     */
    public void clear() {
        if (mainPage != null) {
            mainPage = null;
        }
        if (naviInfoProvider != null) {
            naviInfoProvider = null;
        }
    }

    public void setMainPage(MainPage page) {
        this.mainPage = page;
        VoiceManager.getInstance().switchPage("main_page");
    }

    public MainPage getMainPage() {
        return mainPage;
    }

    /**
     * Nothing is stored unless both context and user id are present. The stored time limits the
     * bubble to one showing per day in shouldShowNavGuideBubble.
     */
    public void setSelfNavLastShowTime(Context context, long timeMillis) {
        String currentUserId = UserSession.getInstance().getUserId();
        if (context == null) {
            Logger2.error(LOG_TAG, "setSelfNavLastShowVoiceGuideTime failed for context is null");
            return;
        }
        if (TextUtils.isEmpty(currentUserId)) {
            Logger2.error(LOG_TAG, "setSelfNavLastShowVoiceGuideTime failed for mUserId is null");
            return;
        }
        VoiceAssistPrefs.getInstance(context).setLastShowTime(currentUserId, timeMillis);
    }

    /**
     * The user id check runs and logs first; a null latLng then skips the report silently.
     */
    public void reportNavGuideBubbleShow(LatLng latLng, String code) {
        String currentUserId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            Logger2.error(LOG_TAG, "VAGuideBubbleInNavShow failed for mUserId is null");
            return;
        }
        if (latLng != null) {
            VoiceReport.reportNavGuideBubbleShow(latLng.latitude, latLng.longitude, currentUserId, code);
        }
    }

    public void reportNavGuideBubbleClick(LatLng latLng, String code) {
        String currentUserId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            Logger2.error(LOG_TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        if (latLng != null) {
            VoiceReport.reportNavGuideBubbleClick(latLng.latitude, latLng.longitude, currentUserId, code);
        }
    }

    /**
     * Once set true, shouldShowNavGuideBubble returns false for this user.
     */
    public void setNavGuideUsed(Context context, boolean used) {
        String currentUserId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            Logger2.error(LOG_TAG, "VAGuideBubbleInNavClicked failed for mUserId is null");
            return;
        }
        VoiceAssistPrefs.getInstance(context).setUsed(currentUserId, used);
    }

    /**
     * True only if context and user id exist, the "map_hmi_didi_assistant_guide" toggle allows it,
     * the assistant is unused, the bubble was not shown today and no main page is registered;
     * checks stop at the first failure.
     */
    public boolean shouldShowNavGuideBubble(Context context) {
        if (context == null) {
            Logger2.error(LOG_TAG, "shouldShowNavGuideBubble return false for context is null");
            return false;
        }
        String currentUserId = UserSession.getInstance().getUserId();
        if (TextUtils.isEmpty(currentUserId)) {
            Logger2.error(LOG_TAG, "shouldShowNavGuideBubble return false for userId is null");
            return false;
        }
        IToggle apollo = Apollo.getToggle("map_hmi_didi_assistant_guide");
        if (apollo != null && apollo.allow()) {
            boolean isUsedVoiceAssist = VoiceAssistPrefs.getInstance(context).isUsed(currentUserId);
            if (isUsedVoiceAssist) {
                Logger2.warn(LOG_TAG, "shouldShowNavGuideBubble return false for isUsedVoiceassist");
                return false;
            }
            long lastShowTimeMillis = VoiceAssistPrefs.getInstance(context).getLastShowTime(currentUserId);
            // A stored time of 0 or less means never shown and skips the date test. A time from
            // yesterday fails isToday, so the bubble may show again.
            if (lastShowTimeMillis > 0 && NaviUtils.isToday(lastShowTimeMillis)) {
                Logger2.warn(LOG_TAG, "shouldShowNavGuideBubble return false for today have show");
                return false;
            }
            if (mainPage != null) {
                Logger2.warn(LOG_TAG, "shouldShowNavGuideBubble return false for current is self driving ");
                return false;
            }
            return true;
        } else {
            Logger2.error(LOG_TAG, "shouldShowNavGuideBubble return false for Apollo");
            return false;
        }
    }

    public NaviInfoProvider getNaviInfoProvider() {
        return naviInfoProvider;
    }

    /**
     * The page switches to "navi_page" before the provider is stored, so the provider is already
     * set when onNaviShow fires.
     */
    public void setNaviInfoProvider(NaviInfoProvider naviInfoProvider) {
        VoiceManager.getInstance().switchPage("navi_page");
        this.naviInfoProvider = naviInfoProvider;
        VoiceManager.getInstance().onNaviShow();
    }

    /**
     * Unlike clear, this also reports the navigation view hidden, and it leaves mainPage
     * untouched.
     */
    public void clearNaviInfoProvider() {
        this.naviInfoProvider = null;
        VoiceManager.getInstance().onNaviHide();
    }

    public void release() {
        VoiceManager.getInstance().onNaviRelease();
        clear();
    }
}
