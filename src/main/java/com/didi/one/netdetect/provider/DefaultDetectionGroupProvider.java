/*
 * Builds a fixed set of detection, ping, trace-route and ping-report settings and calls validate
 * on it before returning the group.
 */
package com.didi.one.netdetect.provider;

import com.didi.one.netdetect.model.DetectionGroup;

public class DefaultDetectionGroupProvider implements DetectionGroupProvider {

    @Override
    public DetectionGroup getDetectionGroup() {
        DetectionGroup detectionGroup = new DetectionGroup();
        detectionGroup.detectInterval = 180;
        detectionGroup.detecTimeout = 2000;
        //ping配置
        detectionGroup.pingCount = 5;
        detectionGroup.pingTimeout = 1000;
        //trace route配置
        detectionGroup.trInterval = 3600;
        detectionGroup.trPercent = 100;
        //ping数据上报配置
        detectionGroup.pingOutputInterval = 60 * 60;
        detectionGroup.pingOutputPercent = 100;

        // validate runs after every field is assigned, so it sees the complete configuration.
        detectionGroup.validate();

        return detectionGroup;
    }
}
