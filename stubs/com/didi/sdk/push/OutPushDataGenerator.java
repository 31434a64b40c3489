// Stand-in for the push SDK's extra report data (not served): what the app adds to what the push link reports.
package com.didi.sdk.push;

public interface OutPushDataGenerator {
    String getBusinessId();

    String getSceneId();

    String getExtraInfo();

    String getExtraData();
}
