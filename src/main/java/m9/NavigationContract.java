package m9;

import mapbase.MapContract;

/**
 * Contract between the navigation view, presenter and adapter.
 */
public interface NavigationContract {
    /**
     * View extends MapContract.View. Presenter and Adapter declare nothing.
     */
    interface View extends MapContract.View {

    }

    interface Presenter {

    }

    interface Adapter {

    }
}
