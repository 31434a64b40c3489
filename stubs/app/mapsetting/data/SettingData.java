// Stand-in for the map settings SDK's driver record (map host, not rebuilt): who the settings belong to.
package app.mapsetting.data;

public class SettingData {
    public String userId;
    public int userType;
    public String phone;
    public String token;
    public int layerType;
    public String appVersion;

    public void update(String userId, int userType, String phone, String token, int layerType, String appVersion) {
        this.userId = userId;
        this.userType = userType;
        this.phone = phone;
        this.token = token;
        this.layerType = layerType;
        this.appVersion = appVersion;
    }
}
