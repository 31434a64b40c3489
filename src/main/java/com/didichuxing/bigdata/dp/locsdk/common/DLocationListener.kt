package com.didichuxing.bigdata.dp.locsdk.common

/**
 * Listener that a location plugin (DLocationPlugin) is given to report its location changes to.
 */
interface DLocationListener
