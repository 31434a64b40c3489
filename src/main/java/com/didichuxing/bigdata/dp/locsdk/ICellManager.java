/*
 * Contract for cell readers: getCell gathers the cells for a network location request, and destroy
 * lets the reader be released.
 */
package com.didichuxing.bigdata.dp.locsdk;

import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationServiceRequest;

/** Reads the mobile cells the device sees, for network location. */
public interface ICellManager {
    /** The serving cell and its neighbours; an empty cell when none is known. */
    LocationServiceRequest.Cell getCell();

    void destroy();
}
