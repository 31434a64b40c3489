/*
 * Callback that receives an AuthenticationChangeEvent when authentication state changes.
 */
package toolkit.api;

import com.didichuxing.swarm.toolkit.AuthenticationChangeEvent;

public interface AuthenticationListener {

	void onAuthenticationChanged(AuthenticationChangeEvent event);
}
