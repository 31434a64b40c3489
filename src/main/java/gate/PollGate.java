/*
 * Declares one boolean query, isReady, that implementers answer to report readiness.
 */
package gate;

import annotation.Keep;

@Keep
public interface PollGate {

    boolean isReady();
}
