// Stand-in for the smart-call SDK (not served): the app builds the page shown during a call.
package callapi;

import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity;

/** Builds the page shown for a call. */
public interface ViewFactory {
    View createView(SecurityCallEntity securityCallEntity);
}
