package track;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The tracking page type of the pages a business owns; null for a page it does not own.
 */
public interface PageTypeProvider {

    String getPageType(Activity activity);

    String getPageType(Fragment fragment);
}
