/*
 * Shows the signed-in uid in a single text view built in code, with no layout file.
 */
package com.peltelin.driver.gsui.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.didi.sdk.business.api.BusinessEnv;

/** The driver's personal centre: who is signed in. */
public class DriverActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView account = new TextView(this);
        String uid = BusinessEnv.getInstance().getUid();
        // A null uid shows as empty text.
        account.setText(uid == null ? "" : uid);
        setContentView(account);
    }
}
