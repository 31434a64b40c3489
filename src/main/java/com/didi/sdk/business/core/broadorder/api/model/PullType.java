/*
 * Holds two int pull codes, 3 for default and 4 for forced.
 */
package com.didi.sdk.business.core.broadorder.api.model;

/**
 * 拉取类型。
 */
public interface PullType {
    int PULL_DEFAULT = 3;
    int PULL_FORCE = 4;
}
