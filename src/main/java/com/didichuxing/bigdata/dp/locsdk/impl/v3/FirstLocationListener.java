package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * 首点定位回调接口
 */
interface FirstLocationListener {

    /**
     * 分发首定位结果
     * @param location 首点定位结果
     */
    void onFirstLocation(DIDILocation location);

}
