/*
 * Contract for something that supplies a layout resource, reacts to configuration changes and
 * applies a view colour set.
 */
package te;

import android.content.res.Configuration;

import androidx.annotation.LayoutRes;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public interface ViewHost {

    @LayoutRes
    int getLayout();

    void onConfigurationChanged(Configuration newConfig);

    void applyViewColor(GuideResponseResult.ViewColor viewColor);

}
