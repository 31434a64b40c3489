/*
 * Describes a 5G serving cell to the telephony cell location API, with -1 in both fields meaning
 * no cell.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * Serving 5G NR cell: tracking area code and NR cell identity.
 */
public class NRCellLocation extends CellLocation {
    public int tac = -1;
    public long nci = -1;

    @Override
    public boolean isEmpty() {
        // Empty only when both fields are -1, so one known value makes the location non-empty.
        return tac == -1 && nci == -1;
    }

    @Override
    public void setStateInvalid() {
        tac = -1;
        nci = -1;
    }

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
        bundle.putInt("tac", tac);
        bundle.putLong("nci", nci);
    }
}
