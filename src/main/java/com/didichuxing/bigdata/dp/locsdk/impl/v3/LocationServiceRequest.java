/*
 * Carries one network location query, the scanned access points and the cell ids, in lists that
 * start empty rather than null.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.util.ArrayList;
import java.util.List;

/** What a network location request sends: the Wi-Fi access points and the cells seen. */
public class LocationServiceRequest {
    public List<LocDataDef.LocWifiInfo> wifis = new ArrayList<>();
    public Cell cell = new Cell();

    /** The serving cell (0 when none) and the ids of its neighbours. */
    public static class Cell {
        public long cellid_bsid;
        public List<Long> neighcells = new ArrayList<>();
    }
}
