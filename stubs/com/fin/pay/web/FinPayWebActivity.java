// Stand-in for the finance cashier SDK (billing, not served): the cashier's web page; it shows nothing and ends unpaid.
package com.fin.pay.web;

import android.app.Activity;
import android.os.Bundle;

public class FinPayWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
