/*
 * A service interface whose implementations build an AssistantPage from a context, a token and a
 * bundle.
 */
package app.assistant2;

import android.content.Context;
import android.os.Bundle;

import spi.ServiceInterface;

@ServiceInterface
public interface ProxyFactory {
    AssistantPage create(Context context, String token, Bundle bundle);
}
