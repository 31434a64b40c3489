/*
 * Shows a dialog pinned to the bottom of the screen, full width, with a message line and a confirm
 * line; tapping the confirm area dismisses it. The constructor calls initView, which inflates the
 * layout and binds both text views, so the setters work right after construction. showDialog
 * builds the dialog, sets both texts and shows it.
 */
package lannotia;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.nav.sdk.common.R;

public class LannoTia extends Dialog {

    public TextView contentView;

    public TextView confirmView;

    public LannoTia(@NonNull Context context) {
        super(context, R.style.Mapdialog);
        initView();
    }

    public static void showDialog(Context context, int content, int confirm) {
        LannoTia dialog = new LannoTia(context);
        dialog.setContentText(content);
        dialog.setConfirmText(confirm);
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void initView() {
        super.setContentView(R.layout.nav_dialog_view);
        contentView = findViewById(R.id.content_view);
        confirmView = findViewById(R.id.confirm_view);
        findViewById(R.id.confirm_view_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Window attributes are applied after setContentView. BOTTOM gravity plus MATCH_PARENT
        // width anchor the dialog along the bottom edge, and alpha 1.0 keeps it fully opaque.
        final Window window = getWindow();
        final WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.alpha = 1.0f;
        window.setAttributes(wlp);
    }

    /**
     * Both setters take string resource ids, because TextView.setText(int) looks the int up as a
     * resource rather than printing it.
     */
    public void setConfirmText(int content) {
        confirmView.setText(content);
    }

    public void setContentText(int content) {
        contentView.setText(content);
    }

}
