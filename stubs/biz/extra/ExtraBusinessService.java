// Stand-in for the extra business bundle (not part of this app): it brings no pages, so its provider owns none.
package biz.extra;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import track.PageTypeProvider;

public final class ExtraBusinessService {
    private static final ExtraBusinessService INSTANCE = new ExtraBusinessService();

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

    private ExtraBusinessService() {
    }

    public static ExtraBusinessService getInstance() {
        return INSTANCE;
    }

    public PageTypeProvider getPageTypeProvider() {
        return pageTypeProvider;
    }
}
