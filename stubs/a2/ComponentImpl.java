// Stand-in for the safety flow framework (not served): a component a flow page hosts; implementations are listed in
// META-INF/services/a2.ComponentImpl.
package a2;

import android.content.Context;
import android.os.Bundle;

public interface ComponentImpl {
    void onCreate(Context context, Bundle bundle, ComponentCallback callback);

    void onResume();

    void onDestroy();
}
