/*
 * Declares getters for city, region, district, country, province, session and address.
 */
package platform.api;

public interface AppIdentity {
    String getCityId();

    String getRegion();

    String getDistrict();

    String getCountry();

    String getProvince();

    String getSessionId();

    String getAddress();
}
