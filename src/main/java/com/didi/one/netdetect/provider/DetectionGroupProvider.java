package com.didi.one.netdetect.provider;

import com.didi.one.netdetect.model.DetectionGroup;

/**
 * 网络检测参数
 */
public interface DetectionGroupProvider {

    /**
     * 外部自行设定ping和tracert检测参数
     */
    DetectionGroup getDetectionGroup();
}
