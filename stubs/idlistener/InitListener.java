// Stand-in for the eID reader SDK (not served): told whether the reader could be set up.
package idlistener;

public interface InitListener {
    void onSuccess();

    void onFailed(int errorCode);
}
