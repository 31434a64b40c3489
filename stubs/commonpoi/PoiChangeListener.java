// Stand-in for the address SDK's common POIs (not served): told when the user's home or company changes.
package commonpoi;

import com.sdk.poibase.model.RpcPoi;

public interface PoiChangeListener {
    void clearAllPois();

    void onHomePoiChanged(RpcPoi poi);

    void onPoisChanged(RpcPoi homePoi, RpcPoi companyPoi);

    void clearHomePoi();

    void clearCompanyPoi();

    void onCompanyPoiChanged(RpcPoi poi);
}
