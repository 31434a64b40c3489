/*
 * CellLocation for an LTE serving cell, with -1 in tac and ci marking a value that is not set.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.os.Bundle;
import android.telephony.CellLocation;

/**
 * Serving LTE cell: tracking area code and cell identity.
 */
public class LteCellLocation extends CellLocation {
    public int tac = -1;
    public int ci = -1;

    @Override
    public boolean isEmpty() {
        // Empty only when both are -1, so one known value is enough for the cell to count as set.
        return tac == -1 && ci == -1;
    }

    @Override
    public void setStateInvalid() {
        tac = -1;
        ci = -1;
    }

    @Override
    public void fillInNotifierBundle(Bundle bundle) {
        bundle.putInt("tac", tac);
        bundle.putInt("ci", ci);
    }
}
