// Stand-in for the POI SDK's callbacks (not served): answer of a POI request.
package poicallback;

import java.io.IOException;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(IOException e);
}
