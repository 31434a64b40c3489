// Stand-in for the POI SDK's city model (not served): one row of the city index.
package citymodel;

public class CityItem {
    public int cityID;
    public String cityName;
    public String groupName;
    public String tags;
}
