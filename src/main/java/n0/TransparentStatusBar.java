package n0;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class TransparentStatusBar implements m0.DarkModeSetter{
    /**
     * Make transparent status bar of Activity
     */
    @TargetApi(19)
    public static void makeTransparent(Activity activity) {
        // Drawing bar backgrounds with translucency cleared lets setStatusBarColor take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static int getStatusBarHeight(Context context) {
        // If the dimen is not found the id is 0, and getDimensionPixelSize throws rather than
        // returning a height.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resId);
    }

    /**
     * Make status bar of Activity transparent; statusBarAlpha is not used
     */
    public static void setTranslucentStatusBar(Activity activity, int statusBarAlpha) {
        makeTransparent(activity);
    }


    public static void setStatusBarBackground(Activity activity, int statusBarAlpha) {
        // Despite the name this is the content frame; a child at index 1 is taken to be a status
        // bar view added here before.
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (decorView.getChildCount() > 1) {
            // Reusing the existing view means repeated calls change its alpha instead of stacking
            // views.
            decorView.getChildAt(1).setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        } else {
            decorView.addView(createStatusBarView(activity, statusBarAlpha));
        }
    }

    /**
     * @param activity       the activity need set
     * @param statusBarAlpha alpha of the black status bar background
     * @return status bar instance
     */
    public static View createStatusBarView(Activity activity, int statusBarAlpha) {
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        statusBarView.setLayoutParams(layoutParams);
        // statusBarAlpha runs 0 to 255; for example 128 gives a half-opaque black bar.
        statusBarView.setBackgroundColor(Color.argb(statusBarAlpha, 0, 0, 0));
        return statusBarView;
    }

    @Override
    public void setDarkMode(Activity activity, boolean dark) {
        // This keeps other system UI flags and sets the light bit only when dark is true.
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
