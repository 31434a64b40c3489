// Stand-in for the navigation SDK's page contract (navigation engine, not rebuilt): the windows a navigation page shows, as the page reports them.
package com.didi.nav.sdk.common.navigation;

public interface DiDiNavigationContract {

    /** Windows over the navigation map. */
    interface WindowContract {

        /** The settings or report window. */
        interface WindowHost {
            boolean isShowing();

            boolean isPresent();

            boolean isActive();

            void hide();
        }

        /** The event report and vote views. */
        interface EventVoteHost {
            boolean isOneKeyReportWindowShowing();

            void dismissOneKeyReportWindow();

            boolean isShowingManualEventVoteBottomView();

            boolean isEventVoteDetailDialogShow();

            void hide();
        }
    }
}
