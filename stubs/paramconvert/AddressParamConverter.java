// Stand-in for the address SDK's param converter (not served): the POI selection params of an address page.
package paramconvert;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;

public final class AddressParamConverter {
    private AddressParamConverter() {
    }

    public static PoiSelectParam toSolmeLioParam(AddressParam<?, ?> addressParam) {
        PoiSelectParam param = new PoiSelectParam();
        param.addressType = addressParam.addressType;
        param.productid = addressParam.productid;
        param.userId = addressParam.userId;
        param.phoneNum = addressParam.phoneNum;
        param.callerId = addressParam.callerId;
        param.entrancePageId = addressParam.entrancePageId;
        param.query = addressParam.query;
        param.currentAddress = addressParam.currentAddress;
        param.getUserInfoCallback = addressParam.getUserInfoCallback;
        param.searchId = addressParam.searchId;
        return param;
    }
}
