// Stand-in for the key-report SDK (not served): the driver and order details a one-key report carries.
package com.didi.sdk.keyreport.reportparameter.input;

public class FixInfo {
    public String versionName;
    public String subType;
    public String deviceModel;
    public String uid;
    public String phone;
    public String driverId;
    public String platform;
    public String appType;
    public String orderType;
    public String cityId;
    public String licenseKey;

    public static class Builder {
        private final FixInfo info = new FixInfo();

        public Builder setVersionName(String value) {
            info.versionName = value;
            return this;
        }

        public Builder setSubType(String value) {
            info.subType = value;
            return this;
        }

        public Builder setDeviceModel(String value) {
            info.deviceModel = value;
            return this;
        }

        public Builder setUid(String value) {
            info.uid = value;
            return this;
        }

        public Builder setPhone(String value) {
            info.phone = value;
            return this;
        }

        public Builder setDriverId(String value) {
            info.driverId = value;
            return this;
        }

        public Builder setPlatform(String value) {
            info.platform = value;
            return this;
        }

        public Builder setAppType(String value) {
            info.appType = value;
            return this;
        }

        public Builder setOrderType(String value) {
            info.orderType = value;
            return this;
        }

        public Builder setCityId(String value) {
            info.cityId = value;
            return this;
        }

        public Builder setLicenseKey(String value) {
            info.licenseKey = value;
            return this;
        }

        public FixInfo build() {
            return info;
        }
    }
}
