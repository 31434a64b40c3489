/*
 * Sizes a dialog view by a mode code: setDialogHeight looks the height up through getDialogHeight
 * and writes it into the view's layout params.
 */
package pay.sdk;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.didi.pay.R;

public class DialogHeightUtils {
    public static void setDialogHeight(@NonNull View view, int pw) {
        int height = getDialogHeight(view.getContext(), pw);
        // The cast requires LinearLayout params: other params types throw ClassCastException, and
        // a view with no params yet throws NullPointerException at the assignment.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * pw 2 selects the sign dimension; every other value, including 0 or negatives, falls back to
     * the normal height.
     */
    public static int getDialogHeight(@NonNull Context context, int pw) {

        // 签约
        if (pw == 2) {
            return context.getResources().getDimensionPixelSize(R.dimen.didipay_dialog_height_sign);
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.didipay_dialog_height_normal);
        }
    }
}
