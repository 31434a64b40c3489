package com.sdk.address.address.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.sdk.address.R;

/**
 * Row with the switch that syncs home and company to the server. A click does not flip the switch:
 * the listener decides, and the switch shows the state set through setBackupServerSwitch.
 */
public class CommonAddressBackupServerLayout extends LinearLayout {
    private final Switch switchView;

    public CommonAddressBackupServerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(R.string.backup_server_home_company_title);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new Switch(context);
        switchView.setClickable(false);
        addView(switchView);
    }

    public boolean isSwitchOn() {
        return switchView.isChecked();
    }

    public void setBackupServerSwitch(boolean on) {
        switchView.setChecked(on);
    }

    public void setOnSwitchClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
