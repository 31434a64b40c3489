// Stand-in for the assistant SDK's request listener (not served): hears one request's result or failure.
package xd0;

import java.io.IOException;

public interface ResponseListener<T> {
    void onSuccess(T result);

    void onFailure(IOException e);
}
