// Stand-in for the POI SDK's city model (not served): one row of the city index.
package citymodel;

import com.sdk.poibase.model.city.RpcCity;

public class CityItem {
    public int cityID;
    public String cityName;
    public String groupName;
    public String tags;

    /** The city of this row, as the city list hands it back. */
    public RpcCity getAddress() {
        RpcCity city = new RpcCity();
        city.cityId = cityID;
        city.name = cityName;
        return city;
    }
}
