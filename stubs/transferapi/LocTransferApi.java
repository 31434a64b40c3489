// Stand-in for the location transfer API (not served): relays data between the location side
// (LocService) and the Bluetooth side (BtService).
package transferapi;

import java.util.Map;

public interface LocTransferApi {
    void addLocService(LocService locService);

    void removeLocService(LocService locService);

    void addBtService(BtService btService);

    void removeBtService(BtService btService);

    void setLocData(int type, Map<String, String> data);

    void setBtData(int type, Map<String, String> data);

    void onStateChanged(int stage);

    void setLogger(TransferLogger logger);

    void start();

    void stop();
}
