// Stand-in for the POI SDK's result callback (not served): hears one request's result or failure.
package xd0;

import java.io.IOException;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFail(IOException e);
}
