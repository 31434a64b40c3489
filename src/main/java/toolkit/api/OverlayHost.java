/*
 * Hosts an overlay that can be shown and hidden. It also exposes an Activity and a ViewManager,
 * the Android interface for adding and removing views.
 */
package toolkit.api;

import android.app.Activity;
import android.view.ViewManager;

public interface OverlayHost {

	void show();

	void hide();

	ViewManager getViewManager();

	Activity getActivity();
}
