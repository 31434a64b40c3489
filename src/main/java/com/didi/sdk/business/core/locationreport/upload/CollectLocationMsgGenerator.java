/*
 * Turns one location fix plus a CollectInfo snapshot into a BinaryMsg. The fix and snapshot fields
 * fill a CollectSvrCoordinateReq, and FilterOrderManager may add the order's report status and
 * click count. The encoded request then becomes the message payload.
 */
package com.didi.sdk.business.core.locationreport.upload;

import com.didi.sdk.business.api.LocationModels;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.business.core.locationreport.CollectInfo;
import com.didi.sdk.business.core.locationreport.FilterOrderManager;
import com.didi.sdk.foundation.protobuf.CollectSvrCoordinateReq;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;

import okio.ByteString;

/**
 * Builds the collect push message: the current fix, the collect snapshot, and the report model of
 * the first filter that matches the snapshot's order (none without an order or a match).
 */
public final class CollectLocationMsgGenerator {

    private CollectLocationMsgGenerator() {
    }

    public static BinaryMsg buildMessage(FilterOrderManager filterOrderManager, CollectInfo info,
                                         LocationModels.Location location) {
        // Either input missing yields null, so callers get no message rather than a partly filled
        // request.
        if (info == null || location == null) {
            return null;
        }
        CollectSvrCoordinateReq.Builder req = new CollectSvrCoordinateReq.Builder()
                .lng(location.getLongitude())
                .lat(location.getLatitude())
                .accuracy(location.getAccuracy())
                .timestamp(location.getTimeMillis())
                .gps_source(info.gpsSource)
                .biz_status(info.bizStatus)
                .state(info.state)
                .car_level(info.carLevel)
                .order_status(info.orderStatus)
                .track_id(info.trackId)
                .is_billing(info.isBilling)
                .plutus_data(info.plutus_data);
        // filterOrderManager is only touched when the snapshot has an order.
        FilterReportModelI model = info.mOrder == null ? null : filterOrderManager.getReportModel(info.mOrder);
        if (model != null) {
            // Without a model these two fields stay unset in the request.
            req.report_status(model.getReportStatus()).click_count(model.getClickCount());
        }
        // The request is encoded to bytes and tagged with kMsgTypeCollectSvrNoRspReq as the
        // message type.
        return new BinaryMsg.Builder()
                .type(MsgType.kMsgTypeCollectSvrNoRspReq.getValue())
                .payload(ByteString.of(req.build().toByteArray()))
                .build();
    }
}
