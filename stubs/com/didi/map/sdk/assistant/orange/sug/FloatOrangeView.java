// Stand-in for the voice assistant SDK's float icon over the keyboard (not rebuilt): a plain view showing the presenter's status.
package com.didi.map.sdk.assistant.orange.sug;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.map.sdk.assistant.orange.OrangePresenter;
import com.didi.map.sdk.assistant.orange.PushPacket;

/** Shows itself once it has a status; the text is that status. */
public class FloatOrangeView extends FrameLayout implements PushPacket {
    private final TextView statusText;

    public FloatOrangeView(Context context, Bundle params) {
        super(context);
        statusText = new TextView(context);
        addView(statusText);
    }

    @Override
    public void attach(OrangePresenter presenter) {
        setStatus(presenter.getStatus());
    }

    @Override
    public void setStatus(int status) {
        statusText.setText(String.valueOf(status));
        setVisibility(status < 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
