/*
 * Maps Android pages to page-type strings and forwards tracking calls to TrackLogUtil, and is
 * registered as the PageTrackService implementation. Tracking an activity or fragment first
 * resolves a type, then passes it with optional extras to trackPage. To resolve a type, it asks
 * the page-type providers of several business services and then RouteManager in a fixed order and
 * takes the first non-null answer. Only after all of them return null does it fall back to
 * instanceof checks on known classes. Anything unmatched is reported as "unknown", the same value
 * getDefaultPageType returns.
 */
package app.bridge;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageTrackService;
import com.didi.sdk.business.api.RouteManager;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.util.TrackLogUtil;

import java.util.Map;

import biz.extra.ExtraBusinessService;
import biz.main.MainBusinessService;
import biz.plugin.PluginBusinessService;
import homeside.HomeSideFragment;
import msglist.MsgListFragment;
import spi.ServiceProvider;
import track.BasePageTrackService;

@ServiceProvider(PageTrackService.class)
public class PageTrackerBridge extends BasePageTrackService {

    @Override
    public void trackEvent(String eventId, String source, Map<String, Object> extra) {
        TrackLogUtil.trackEvent(eventId, source, extra);
    }

    @Override
    public void trackAction(String actionId, String source) {
        TrackLogUtil.trackAction(actionId, source);
    }

    @Override
    public void trackPage(String pageId, Map<String, Object> extra) {
        TrackLogUtil.trackPage(pageId, extra);
    }

    @Override
    public void onPageExit(String pageId) {
        // Exit is reported by page id alone, with no extras.
        TrackLogUtil.trackPageExit(pageId);
    }

    @Override
    public String getDefaultPageType() {
        return "unknown";
    }

    @Override
    public void trackFragment(Fragment fragment) {
        // Delegates with null extras, so the overload that takes extras does the type lookup and
        // the tracking.
        trackFragment(fragment, null);
    }

    @Override
    public String getPageTypeForFragment(Fragment fragment) {
        String type;
        // Order decides precedence: if two sources recognise the same fragment, the earlier one
        // here wins, so reordering these checks can change the reported page type. A null result
        // moves on to the next source.
        if ((type = BroadOrderBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)) != null) {
            return type;
        }
        if ((type = MainBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)) != null) {
            return type;
        }
        if ((type = ExtraBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)) != null) {
            return type;
        }
        if ((type = com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)) != null) {
            return type;
        }
        if ((type = PluginBusinessService.getInstance().getPageTypeProvider().getPageType(fragment)) != null) {
            return type;
        }
        if ((type = RouteManager.getInstance().getPageType(fragment)) != null) {
            return type;
        }

        // Reached only when every provider and RouteManager returned null for this fragment.
        if (fragment instanceof HomeSideFragment) {
            return "home_side_page";
        } else if (fragment instanceof MsgListFragment) {
            return "msg_list";
        }
        return "unknown";
    }

    @Override
    public String getPageTypeForActivity(Activity activity) {
        String type;
        // Uses the same provider order as getPageTypeForFragment, followed by RouteManager, and
        // the first non-null result wins.
        if ((type = BroadOrderBusinessService.getInstance().getPageTypeProvider().getPageType(activity)) != null) {
            return type;
        }
        if ((type = MainBusinessService.getInstance().getPageTypeProvider().getPageType(activity)) != null) {
            return type;
        }
        if ((type = ExtraBusinessService.getInstance().getPageTypeProvider().getPageType(activity)) != null) {
            return type;
        }
        if ((type = com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService.getInstance().getPageTypeProvider().getPageType(activity)) != null) {
            return type;
        }
        if ((type = PluginBusinessService.getInstance().getPageTypeProvider().getPageType(activity)) != null) {
            return type;
        }
        if ((type = RouteManager.getInstance().getPageType(activity)) != null) {
            return type;
        }

        // Fallback for known activity classes. For example, a MainActivity that no provider claims
        // is reported as "home", and an unrecognised activity gets "unknown".
        if (activity instanceof MainActivity) {
            type = "home";
        } else if (activity instanceof MsgBoxActivity) {
            type = "msg_list";
        } else if (activity instanceof SettingsActivity) {
            type = "settings";
        } else if (activity instanceof SplashActivity) {
            type = "splash";
        } else if (activity instanceof NewStateDetectActivity) {
            type = "state_detect";
        } else {
            type = "unknown";
        }
        return type;
    }

    @Override
    public void trackActivity(Activity activity, Map<String, Object> extra) {
        // The type is resolved at call time, so TrackLogUtil receives the resolved type string as
        // the page id.
        trackPage(getPageTypeForActivity(activity), extra);
    }

    @Override
    public void trackActivity(Activity activity) {
        // Delegates with null extras to the overload that resolves and tracks.
        trackActivity(activity, null);
    }

    @Override
    public void trackFragment(Fragment fragment, Map<String, Object> extra) {
        // Page id comes from the provider chain and the fallbacks in getPageTypeForFragment.
        trackPage(getPageTypeForFragment(fragment), extra);
    }
}
