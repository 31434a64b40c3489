// Stand-in for the main business bundle (not part of this app): it brings no pages, so its provider owns none.
package biz.main;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import track.PageTypeProvider;

public final class MainBusinessService {
    private static final MainBusinessService INSTANCE = new MainBusinessService();

    private final PageTypeProvider pageTypeProvider = new PageTypeProvider() {
        @Override
        public String getPageType(Activity activity) {
            return null;
        }

        @Override
        public String getPageType(Fragment fragment) {
            return null;
        }
    };

    private MainBusinessService() {
    }

    public static MainBusinessService getInstance() {
        return INSTANCE;
    }

    public PageTypeProvider getPageTypeProvider() {
        return pageTypeProvider;
    }
}
