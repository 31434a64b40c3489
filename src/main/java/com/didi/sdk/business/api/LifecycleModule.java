package com.didi.sdk.business.api;

/**
 * A module that the start runs: an application lifecycle listener registered under this type
 * (annotated {@code @module.LifecycleModuleAnnotation(LifecycleModule.class)}, listed in
 * META-INF/services).
 */
public interface LifecycleModule extends ApplicationLifecycleListener {
}
