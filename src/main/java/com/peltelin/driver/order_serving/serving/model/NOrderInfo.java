/*
 * Gson fills the order from the backend's JSON by the serialized names, on top of the id and
 * status from CommonNOrderInfo. The methods turn the raw ints into checks: status into a serving
 * state, 1-valued flags into booleans, and the two route ends into RoutePoints for the map router.
 * Fields with no SerializedName are matched by Gson under their own names. mLocalOrderData starts
 * non-null, so its fields can be read without a check.
 */
package com.peltelin.driver.order_serving.serving.model;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.business.core.carstatus.api.model.InterceptModel;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

/**
 * Order being served, as the driver backend sends it: route ends, passenger and trip.
 */
public class NOrderInfo extends CommonNOrderInfo implements orderdata.Order {

    @SerializedName("travel_id")
    public String mTravelId;

    /** Order id of the serial (follow-up) order bound to this one. */
    @SerializedName("serial_oid")
    public String serialOid;

    @SerializedName("is_carpool")
    public int mIsCarpool;

    @SerializedName("arrived_intercept")
    public int mArrivedIntercept;

    @SerializedName("passenger_id")
    public long passenger_id;

    @SerializedName("hh_sfc_type")
    public String hhSfcType;

    @SerializedName("price_type")
    public int priceType;

    @SerializedName("from_name")
    public String mFromAddr;

    @SerializedName("from_lat")
    public double mFromLat;

    @SerializedName("from_lng")
    public double mFromLng;

    @SerializedName("from_poi_id")
    public String mFromPoiId;

    @SerializedName("to_name")
    public String mToAddr;

    @SerializedName("to_lat")
    public double mToLat;

    @SerializedName("to_lng")
    public double mToLng;

    @SerializedName("to_poi_id")
    public String mToPoiId;

    /**
     * Without a SerializedName, Gson reads this only from a key spelled lateControl; mRecordInfo
     * likewise needs a key spelled mRecordInfo.
     */
    public OrderLateControl lateControl;

    @SerializedName("stopover_points")
    public List<StopoverPoint> stopoverPoints;

    public RecordInfo mRecordInfo;

    /** Values held on the device only; kept when the server sends the order again. */
    public LocalOrderData mLocalOrderData = new LocalOrderData();

    public static class LocalOrderData implements java.io.Serializable {
        public String mPlusData;
    }

    /** Notice the driver must see when the serving page opens; cleared once shown. */
    @SerializedName("general_intercept_data")
    public InterceptModel generalInterceptData;

    /**
     * travelId and getTravelId both return mTravelId; the second is the override an implemented
     * interface asks for.
     */
    public String travelId() {
        return mTravelId;
    }

    @Override
    public String getTravelId() {
        return mTravelId;
    }

    public boolean belongsToTravel(String travelId) {
        // A null argument never matches, even when mTravelId is null too; otherwise the ids must
        // be equal strings.
        return travelId != null && travelId.equals(mTravelId);
    }

    public boolean isCarpool() {
        // Only 1 counts: 0, 2 or an absent flag all give false.
        return mIsCarpool == 1;
    }

    public boolean isArrivedIntercept() {
        // As with isCarpool, only the value 1 counts.
        return mArrivedIntercept == 1;
    }

    /** Statuses 1 to 4 (pickup, waiting, trip) are still being served. */
    public boolean isServing() {
        // An absent status reads 0, which is not serving.
        return mStatus >= 1 && mStatus <= 4;
    }

    /**
     * The serving state of this order's status: 1 pick-up, 2 waiting (statuses 2 and 3), 4 on the
     * trip.
     */
    public int toStateStatus() {
        // Status 0 or below also maps to pick-up. For example, 3 gives 2, 4 gives 4, and 6 gives 4
        // too, since this does not test isServing.
        if (mStatus <= 1) {
            return 1;
        }
        return mStatus < 4 ? 2 : 4;
    }

    public boolean isUsable() {
        // isUsable and isOngoing give the same answer as isServing.
        return isServing();
    }

    public boolean isOngoing() {
        return isServing();
    }

    /** The serving state the arrival reminder looks at: 4 while the passenger is on board. */
    public int getRemindStatus() {
        return toStateStatus();
    }

    /** The pick-up point and the destination, for the map router. */
    public List<RoutePoint> getRouteList() {
        // Arrays.asList gives a fixed-size list of exactly two points, pick-up then destination.
        // Stopover points are not included, and missing coordinates read 0.
        return Arrays.asList(
                new RoutePoint(new LatLng(mFromLat, mFromLng), mFromAddr, mFromPoiId),
                new RoutePoint(new LatLng(mToLat, mToLng), mToAddr, mToPoiId));
    }

    public String getSummary() {
        // Carries only id, status and travel id; addresses and passenger fields are left out.
        return "oid=" + mOrderId + ", status=" + mStatus + ", travelId=" + mTravelId;
    }
}
