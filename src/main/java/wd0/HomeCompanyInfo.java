/*
 * Plain holder with public fields; the empty constructor leaves both POIs null and the switch off,
 * while the other sets all three.
 */
package wd0;

import com.sdk.poibase.model.RpcPoi;

/**
 * The user's home and company as stored on this device, with the sync switch.
 */
public class HomeCompanyInfo {

    public RpcPoi homePoi;
    public RpcPoi companyPoi;
    public boolean switchOn;

    public HomeCompanyInfo() {
    }

    public HomeCompanyInfo(RpcPoi homePoi, RpcPoi companyPoi, boolean switchOn) {
        this.homePoi = homePoi;
        this.companyPoi = companyPoi;
        this.switchOn = switchOn;
    }
}
