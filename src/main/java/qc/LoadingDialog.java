/*
 * Borderless loading dialog fragment whose optional message must be set before it is shown.
 * onCreateView removes the title bar, makes the window background transparent and inflates
 * dialog_fragment_download. It writes message into tv_msg only when the message is non-empty, and
 * otherwise keeps the layout's own text.
 */
package qc;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.onekeyshare.R;
import dialog.BaseDialogFragment;

public class LoadingDialog extends BaseDialogFragment {
    public String message;

    /**
     * message is read only in onCreateView, so calling this after the view exists does not change
     * the displayed text.
     */
    public void setMessage(String msg) {
        message = msg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.dialog_fragment_download, container,
                false);

        TextView tvMsg = (TextView) view.findViewById(R.id.tv_msg);

        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
        }
        return view;
    }
}
