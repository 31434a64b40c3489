/*
 * Component that shows a one-button dialog anchored to the bottom of the screen and reports
 * through the callback whether the user confirmed. onCreate builds the dialog from a nested input
 * bundle, onResume shows it and onDestroy dismisses it. Confirming reports result 0; any dismissal
 * before confirming reports result 2, so the confirmed flag ties the click and dismiss listeners
 * together.
 */
package o1;

import a2.BaseComponent;
import a2.ComponentCallback;
import a2.ComponentImpl;

import b2.Logger;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.didi.safety.god.frame.R;

import java.util.List;

import uz.Component;

/**
 * 底部提示框组件
 */
@Component(value = ComponentImpl.class, alias = "BOTTOM_DIALOG")
public class BottomDialogComponent extends BaseComponent {

    // 底部提示框Tag标识
    public static final String BOTTOM_DIALOG_TAG = "BOTTOM_DIALOG";

    // 单个按钮底部提示框
    public Dialog dialog;

    // 确认内容标题
    public TextView titleView;
    // 确认内容
    public TextView contentView;

    // 确认按钮
    public Button confirmButton;

    // 是否点击确认按钮
    public boolean confirmed;

    public Logger logger = Logger.getInstance();


    @Override
    public void onCreate(final Context context, Bundle bundle, final ComponentCallback callback) {

        logger.debug("BOTTOM_DIALOG component onCreate......");

        // Texts arrive in a nested bundle keyed "keyBOTTOM_DIALOG", built from the tag.
        Bundle inputBundle = bundle.getBundle("key" + BOTTOM_DIALOG_TAG);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.greatwall_bottom_dialog, null);
        confirmButton = (Button) view.findViewById(R.id.confirm_btn);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before notifying so a later dismissal, such as the one in onDestroy, does
                // not also report 2; the click itself does not close the dialog.
                confirmed = true;
                callback.notifyResult(0, null);
            }
        });

        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);

        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // 显示在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // Fully transparent background so only the inflated layout's own drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager wm = window.getWindowManager();
        // 宽度铺满屏幕，高度为屏幕一半
        wl.height = wm.getDefaultDisplay().getHeight() / 2;
        wl.width = wm.getDefaultDisplay().getWidth();
        // For a 1080 by 1920 display the window becomes 1080 wide and 960 high.
        window.setAttributes(wl);
        // Outside taps cannot close it, but other dismissals such as back still reach the dismiss
        // listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 未点击确认按钮就关闭时回调失败
                if (!confirmed) {
                    callback.notifyResult(2, null);
                }
            }
        });

        // Each list is optional and only its first element is used; a missing or empty list keeps
        // the layout's text.
        List<String> title = inputBundle.getStringArrayList("title");
        List<String> cont = inputBundle.getStringArrayList("cont");
        List<String> button = inputBundle.getStringArrayList("button");

        if (title != null && !title.isEmpty()) {
            titleView.setText(title.get(0));
        }

        if (cont != null && !cont.isEmpty()) {
            contentView.setText(cont.get(0));
        }

        if (button != null && !button.isEmpty()) {
            confirmButton.setText(button.get(0));
        }
    }

    @Override
    public void onResume() {
        dialog.show();
    }

    @Override
    public void onDestroy() {

        logger.debug("BOTTOM_DIALOG component onDestroy......");

        dialog.dismiss();
    }
}
