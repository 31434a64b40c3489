/*
 * Declares a read-only view of an order that joins the IM and order service contracts with many
 * boolean state queries, a title and subtitle, an index and count, and map points for origin,
 * destination and a stop list. Implementers supply every getter; the interface itself holds no
 * logic beyond three integer constants.
 */
package order.constants;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.OrderServiceProvider;

import java.util.List;

public interface RouteStop extends IMServiceProvider.IMOrder, OrderServiceProvider.Order {
    boolean isCompleted();

    boolean isRouteValid();

    boolean isClosed();

    boolean isLoading();

    boolean isHidden();

    boolean isDirty();

    boolean isOnline();

    boolean isVisible();

    boolean isLocked();

    boolean isTracking();

    boolean isRecording();

    boolean isEmpty();

    String getTitle();

    @Override
    int getOrderStatus();

    int getIndex();

    int getCount();

    String getSubtitle();

    boolean isPaused();

    boolean isSharing();

    @Override
    int getBusinessId();

    MapServiceProvider.Poi getOrigin();

    String getAddress();

    MapServiceProvider.Poi getDestination();
    List<MapServiceProvider.Poi> getPoiList();

    boolean isFavorite();

    boolean isBusy();


    boolean isSelectable();

	boolean isExpanded();

	boolean isSelected();

	boolean isCancelable();


    /**
     * Interface fields are implicitly public static final; INT_ONE_B and INT_ONE hold the same
     * value.
     */
    int INT_ZERO = 0;

    int INT_ONE_B = 1;
    int INT_ONE = 1;
}
