// Stand-in for the collect SDK's guide framework (not served): what a guide controller asks of its page.
package app.guide;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public interface GuideViewContract {
    void applyColors(GuideResponseResult.ViewColor colors);

    void setTitle(String title);

    void setContent(String text);

    void loadPreview(String url);

    /** True while the page is shown. */
    boolean isActive();
}
