// Stand-in for the POI store's database (not served): a city whose recommended points are cached.
package poistore;

public class CityRecord {
    private Long id;
    private String cityName;
    private long updateTime;
    private long endUpdateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /** Seconds when the start points of the city were cached. */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /** Seconds when the end points of the city were cached. */
    public long getEndUpdateTime() {
        return endUpdateTime;
    }

    public void setEndUpdateTime(long endUpdateTime) {
        this.endUpdateTime = endUpdateTime;
    }

    /** Removes this record from the store. */
    public void delete() {
        if (id != null) {
            PoiStoreManager.getInstance().removeCity(id);
        }
    }
}
