// Stand-in for the security track SDK (not served): the country the driver works in.
package com.didichuxing.tracklib;

public class Country {
    private final String countryCode;

    public Country(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
