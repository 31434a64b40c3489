/*
 * Decides whether a location point should be filtered out based on the driver's order-listening
 * state, and records the reason in a shared report model. With the Apollo switch on, nothing is
 * filtered. Otherwise a point is filtered when the current activity is not listenable, when the
 * filter-orders page is shown, or when an order is being broadcast. The checks run in that order,
 * so the first match sets the report fields.
 */
package com.didi.sdk.business.core.locationreport.filter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModel;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.business.core.locationreport.LocationReportFlavor;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

import filterpage.FilterPageChecker;

import spi.ListenerRegistration;

@ListenerRegistration(FilterListener.class)
public class CollectStatusFilter implements FilterListener {

    public static final String TAG = "CollectStatusFilter -> ";

    @Override
    public boolean shouldFilter(Object location) {

        // Apollo开关打开时不做听单状态判断
        if (LocationReportFlavor.isApolloSwitchOn()) {
            LocationReportBusinessServiceProviderImpl.logInfo(TAG, "坐标流听单状态判断 未应用!! (Apollo开关已打开)");
            return false;

        } else {

            FragmentActivity activity = AppContextHolder.getInstance().getCurrentActivity();
            // A null current activity skips this check rather than filtering, so the point goes on
            // to the later checks.
            if (activity != null && !BroadOrderBusinessService.getInstance().isListenable(activity)) {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "坐标流听单状态判断 -> 不应该听单! (当前页面不听单：" + activity.getClass().getName() + ")");

                // reset() clears earlier values so only this reason is reported; event type 1 is
                // used for the non-listening page, 2 for the filter page and 4 for broadcasting.
                getReportModel().reset().setReportStatus(1)
                        .setClickCount(1002)
                        .setEventType(1);

                return true;

            }

            boolean isOnFilterPage = FilterPageChecker.getInstance().isOnFilterPage();

            if (isOnFilterPage) {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "坐标流听单状态判断 -> 不应该听单! (位于筛订单页面)");

                getReportModel().reset().setReportStatus(1)
                        .setClickCount(1002)
                        .setEventType(2);

                return true;

            }

            boolean isBroadcasting = BroadOrderBusinessService.getInstance().isBroadcasting();

            if (isBroadcasting) {
                LocationReportBusinessServiceProviderImpl.logInfo(TAG, "坐标流听单状态判断 -> 不应该听单! (正在播单)");

                BroadOrderI broadOrderI = BroadOrderBusinessService.getInstance().getBroadOrder();
                // Click count is 1003 while the broadcast order is being grabbed and 1004
                // otherwise; with no order object the model is left untouched, but the point is
                // still filtered.
                if (broadOrderI != null) {
                    getReportModel().reset().setReportStatus(1)
                            .setClickCount(broadOrderI.isGrabbing() ? 1003 : 1004)
                            .setEventType(4);
                }
                return true;

            }

            return false;
        }
    }

    /**
     * One model per filter instance, reset on each filtering decision; after a false result it
     * still holds the last reason, since no false path resets it.
     */
    public final FilterReportModelI reportModel = FilterReportModel.create();

    @Override
    public DriverOrderFilterType getFilterType() {
        return null;
    }

    @Override
    public FilterReportModelI getReportModel() {
        return reportModel;
    }
}
