// Stand-in for the plugin business bundle (not part of this app): it brings no pages, so its provider owns none.
package biz.plugin;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import track.PageTypeProvider;

public final class PluginBusinessService {
    private static final PluginBusinessService INSTANCE = new PluginBusinessService();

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

    private PluginBusinessService() {
    }

    public static PluginBusinessService getInstance() {
        return INSTANCE;
    }

    public PageTypeProvider getPageTypeProvider() {
        return pageTypeProvider;
    }
}
