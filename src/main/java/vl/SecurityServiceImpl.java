/*
 * Implements the security service, registered through ServiceProvider, as a thin adapter over the
 * static SecurityReportHelper methods. init unpacks the Application and the jailbreak flag from
 * the init params. The report and token methods pass their buid to the helper method of the same
 * name. One ListenerImpl is created with each service instance and returned by getListener. It
 * routes touch events, generic events and reset to the helper.
 */
package vl;

import android.view.MotionEvent;

import com.didi.sdk.business.api.SecurityInitParams;
import com.didi.sdk.business.api.SecurityService;

import uz.ServiceProvider;

@ServiceProvider(SecurityService.class)
public class SecurityServiceImpl implements SecurityService {

    public final Listener listener = new ListenerImpl();


    @Override
    public void init(SecurityInitParams charging) {
        // charging must not be null, because both of its getters are called on it directly.
        SecurityReportHelper.init(charging.getApplication(), charging.isJailBreak());
    }

    @Override
    public String getSecurityToken(String buid) {

        return SecurityReportHelper.getSecurityToken(buid);
    }

    @Override
    public void reportSpeedOrder(String buid) {
        SecurityReportHelper.reportSpeedOrder(buid);
    }

    @Override
    public void reportGrabOrderJoin(String buid) {
        SecurityReportHelper.reportGrabOrderJoin(buid);
    }

    @Override
    public void reportStartCharge(String buid) {
        SecurityReportHelper.reportStartCharge(buid);
    }

    @Override
    public void reportStopCharge(String buid) {
        SecurityReportHelper.reportStopCharge(buid);
    }

    @Override
    public void reportRefuseOrder(String buid) {
        SecurityReportHelper.reportRefuseOrder(buid);
    }

    @Override
    public void reportGrabOrder(String buid) {
        SecurityReportHelper.reportGrabOrder(buid);
    }

    /**
     * Keeps no fields, so the single shared instance behaves the same for every caller.
     */
    public static class ListenerImpl implements SecurityService.Listener {

        @Override
        public void onTouchEvent(MotionEvent event) {
            SecurityReportHelper.reportTouch(event);
        }

        @Override
        public void onEvent(String buid) {
            SecurityReportHelper.reportEvent(buid);
        }

        @Override
        public void reset() {
            // Reaches the same SecurityWrapper.reset call as the helper's reset.
            SecurityReportHelper.reset();
        }
    }

    @Override
    public Listener getListener() {
        return listener;
    }


}
