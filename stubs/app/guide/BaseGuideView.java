// Stand-in for the collect SDK's guide framework (not served): a guide page drawn into its activity from a layout.
package app.guide;

import android.app.Activity;
import android.view.View;

import com.didi.safety.onesdk.business.GuidePresenter;

public abstract class BaseGuideView implements GuideViewContract {
    protected Activity activity;
    protected GuidePresenter controller;

    public abstract int getLayout();

    /** Shows the page's layout in the activity; clicks go to the presenter the args carry. */
    public void onCreate(Activity activity, GuideArgs args) {
        this.activity = activity;
        this.controller = args.presenter;
        activity.setContentView(getLayout());
    }

    public View findView(int id) {
        return activity.findViewById(id);
    }

    @Override
    public boolean isActive() {
        return activity != null && !activity.isFinishing();
    }
}
