/*
 * Holds two int strive codes, 0 for normal and 1 for grab.
 */
package com.didi.sdk.business.core.broadorder.api.model;

/**
 * 抢单类型。
 */
public interface StriveType {
    int STRIVE_NORMAL = 0;
    int STRIVE_GRAB = 1;
}
