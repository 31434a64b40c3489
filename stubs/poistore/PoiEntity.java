// Stand-in for the POI store's database (not served): one cached point, stored as JSON with its keys.
package poistore;

public class PoiEntity {
    public long cityId;
    public int addressType;
    public String searchId;
    public String userId;
    public String poiJson;
}
