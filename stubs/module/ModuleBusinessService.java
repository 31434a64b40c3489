// Stand-in for the module SDK (not served): this build carries no module pages, so its page id service names none.
package module;

import androidx.fragment.app.Fragment;

/** The business services of the module. */
public final class ModuleBusinessService {
    private static final ModuleBusinessService INSTANCE = new ModuleBusinessService();

    private final PageIdService pageIdService = new PageIdService();

    private ModuleBusinessService() {
    }

    public static ModuleBusinessService getInstance() {
        return INSTANCE;
    }

    public PageIdService pageIdService() {
        return pageIdService;
    }

    /** Names the module's pages. */
    public static final class PageIdService {
        /** The page name of the fragment, or null when it is not a page of the module. */
        public String getPageName(Fragment fragment) {
            return null;
        }
    }
}
