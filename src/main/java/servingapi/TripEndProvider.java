/*
 * startTripEndPage opens the page for an order, trip and scene; finishTripEndPage closes it.
 */
package servingapi;

import android.content.Context;

/**
 * Opens and closes the trip-end page.
 */
public interface TripEndProvider {

    void startTripEndPage(Context context, int scene, String orderId, String travelId);

    void finishTripEndPage(boolean needStartOff);
}
