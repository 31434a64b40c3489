// Stand-in for the security track SDK (not served): extra information the host attaches to tracker reports.
package com.didichuxing.tracklib;

public class ExtraData {
    private final String extraInfo;

    public ExtraData(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
