package com.didi.sdk.business.api.serving.config;

/**
 * The settings of the serving (on-order) side that the recording host reads; none are named yet.
 */
public class ServingConfig {
}
