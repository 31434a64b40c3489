package com.didi.security.wireless.adapter;

/**
 * The JS bridge module that SecurityInitializer exports to web pages under "WSGHybridModule"; the
 * security SDK's page calls are not rebuilt, so it exports no method.
 */
public class WSGHybridModule {
}
