// Stand-in for the identity-collect SDK (not served): told the result of a collect run.
package re;

import com.didi.safety.onesdk.CollectResult;

public interface CollectCallback {
    void onResult(CollectResult collectResult);
}
