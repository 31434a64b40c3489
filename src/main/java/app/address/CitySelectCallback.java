package app.address;

import com.sdk.poibase.model.city.RpcCity;

/**
 * 提供获取选中城市的接口.
 */
public interface CitySelectCallback {


    /**
     * Called with the city the user selected.
     */
    void onCitySelected(RpcCity city);

}
