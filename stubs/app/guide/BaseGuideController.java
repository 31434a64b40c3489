// Stand-in for the collect SDK's guide framework (not served): the controller side of a guide page.
package app.guide;

import com.didi.safety.onesdk.business.GuidePresenter;

public abstract class BaseGuideController {
    /** The presenter the page's clicks go to. */
    public abstract GuidePresenter asPresenter();

    /** Binds the page; called once it is created. */
    public abstract void attachView(GuideViewContract view);
}
