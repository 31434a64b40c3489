/*
 * Renders the guide screen and forwards its two taps to the controller. onCreate finds the views,
 * wires the back and read buttons, and centres the card image with a computed right margin. The
 * controller then sets the button gradient, title, content and preview, and toggles the permission
 * banner. An empty title or content falls back to a string resource.
 */
package app.eid.guide;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import app.util3.DrawableUtils;

import app.guide.BaseGuideView;
import app.guide.GuideArgs;
import app.image.ImageLoader;

/**
 * Guide page for NFC#eid recognition.
 */
public class EidGuideView extends BaseGuideView implements View.OnClickListener {

    public View permissionLayout;
    public TextView titleView;
    public TextView contentView;
    public ImageView imageView;
    public Button tryButton;
    /**
     * Screen width, card width and the derived margin are used only for the one-time layout in
     * onCreate.
     */
    public float screenWidth;
    public float cardWidth;
    public float rightMargin;

    @Override
    public int getLayout() {
        return R.layout.jalnovel_eid_activity_layout;
    }

    @Override
    public void onCreate(Activity activity, GuideArgs args) {
        super.onCreate(activity, args);
        permissionLayout = findView(R.id.ly_permission);
        titleView = (TextView) findView(R.id.tv_title);
        contentView = (TextView) findView(R.id.tv_content);
        findView(R.id.iv_back).setOnClickListener(this);
        tryButton = (Button) findView(R.id.tv_read_idcard);
        tryButton.setOnClickListener(this);
        tryButton.setVisibility(View.VISIBLE);
        imageView = (ImageView) findView(R.id.iv_idcard);
        imageView.setVisibility(View.VISIBLE);

        // The right margin is half the spare width, rounded half up: a 1080 px screen and an 801
        // px card give 139.5, plus 0.5 makes 140. Any failure here, such as layout params that are
        // not FrameLayout ones, is swallowed and the image keeps its layout.
        try {
            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            cardWidth = activity.getResources().getDimension(R.dimen.eid_idcard_width);
            rightMargin = (screenWidth - cardWidth) / 2;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            params.rightMargin = (int) (rightMargin + 0.5f);
            imageView.setLayoutParams(params);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Uses GONE, so the hidden banner frees its space.
     */
    public void setPermissionVisible(boolean visible) {
        permissionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Routes by view id to the controller held by the base view; clicks on other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tv_read_idcard == id) {
            controller.onReadCard();
        } else if (R.id.iv_back == id) {
            controller.onBack();
        }
    }

    @Override
    public void applyColors(GuideResponseResult.ViewColor colors) {
        // Only the read button gets the gradient built from the two colors.
        Drawable background = DrawableUtils.createGradientBackground(
                colors.gradientStartColor, colors.gradientEndColor);
        tryButton.setBackground(background);
    }

    @Override
    public void setContent(String text) {
        contentView.setText(TextUtils.isEmpty(text)
                ? activity.getResources().getString(R.string.safety_jalnovel_eid_please_prepare_idcard)
                : text);
    }

    @Override
    public void loadPreview(String picUrl) {
        ImageLoader.with(activity).load(picUrl).into(imageView);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(TextUtils.isEmpty(title)
                ? activity.getResources().getString(R.string.safety_jalnovel_eid_default_page_title)
                : title);
    }
}
