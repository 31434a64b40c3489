/*
 * Sends each traffic event to tracking only once. onSetTrafficEvent filters incoming events
 * against the ids already reported and sends one map_report_icon_dp event listing the new ids and
 * type names. It then logs the outcome. The id set is shared across calls until reset empties and
 * drops it; the next call then starts a fresh set.
 */
package navi.util;

import java.util.HashSet;
import java.util.List;

import traffic.EventItem;
import session.UserSession;

public class TrafficEventReporter {

    public HashSet<Long> reportedIds = new HashSet<Long>();

    public void onSetTrafficEvent(List<EventItem> trafficEvents, String orderId, String tripId, boolean isGuiding, int currentPage) {
        // Recreates the set that reset nulled, so a call after reset reports every event again.
        if (null == reportedIds) {
            reportedIds = new HashSet<Long>();
        }
        StringBuilder mColItem = new StringBuilder();
        StringBuilder mColTypeItem = new StringBuilder();
        boolean newEventAdded = false;
        for (EventItem event : trafficEvents) {
            // Ids are recorded before the report is sent, so a repeated id later in the same list
            // is skipped too.
            if (!reportedIds.contains(event.getEventId())) {
                reportedIds.add(event.getEventId());
                mColItem.append(event.getEventId());
                mColItem.append(",");
                String typeName = TrafficEventType.toTypeName(event.getEventType());
                mColTypeItem.append(typeName);
                mColTypeItem.append(",");
                newEventAdded = true;
            }
        }
        if (newEventAdded) {
            // Trims the trailing comma. The newEventAdded guard matters because deleting at index
            // −1 of an empty builder would throw. For example, ids 5 and 7 with 5 already reported
            // give event_id "7".
            mColItem.deleteCharAt(mColItem.length() - 1);
            mColTypeItem.deleteCharAt(mColTypeItem.length() - 1);
            // navi_status is 3 while guiding and 4 otherwise.
            EventTracker.create("map_report_icon_dp").put("page_status", currentPage)
                    .put("navi_status", isGuiding? 3 : 4)
                    .put("type_status", mColTypeItem.toString()).put("event_id", mColItem.toString())
                    .put("trip_id", tripId)
                    .put("user_id", UserSession.getInstance().getUserId()).put("navigation_type", UserSession.getInstance().getNavigationType())
                    .put("order_id", orderId)
                    .report();
        }

        // Logged on every call, with an empty id list when nothing new arrived.
        Logger2.log("onSetTrafficEvent", "map_report_icon_dp:" + newEventAdded + ", " + "ids:" + mColItem);
    }

    public void reset(){
        if(null != reportedIds){
            reportedIds.clear();
            reportedIds = null;
        }
    }
}
