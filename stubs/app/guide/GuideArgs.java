// Stand-in for the collect SDK's guide framework (not served): what a guide page is created with.
package app.guide;

import com.didi.safety.onesdk.business.GuidePresenter;

public class GuideArgs {
    public final GuidePresenter presenter;

    public GuideArgs(GuidePresenter presenter) {
        this.presenter = presenter;
    }
}
