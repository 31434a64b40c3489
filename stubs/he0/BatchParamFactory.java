// Stand-in for the POI SDK's home/company param factory (not served): a batch update param from a select param.
package he0;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;

public final class BatchParamFactory {
    private BatchParamFactory() {
    }

    /** Copies who asks and how; the points and switch are filled by the caller. */
    public static BatchUpdateParam fromSelectParam(PoiSelectParam param) {
        BatchUpdateParam batch = new BatchUpdateParam();
        batch.productid = param.productid;
        batch.accKey = param.accKey;
        batch.callerId = param.callerId;
        batch.mapType = param.mapType;
        batch.coordinateType = param.coordinateType;
        batch.requesterType = param.requesterType;
        batch.lang = param.lang;
        batch.getUserInfoCallback = param.getUserInfoCallback;
        batch.addressType = param.addressType;
        // The user the store keys are under: the uid of the user callback, else param.userId.
        batch.userId = param.getUserInfoCallback != null ? param.getUserInfoCallback.getUid() : null;
        if (batch.userId == null || batch.userId.isEmpty()) {
            batch.userId = param.userId;
        }
        return batch;
    }
}
