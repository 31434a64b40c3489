/*
 * The single hook for leaving a flow; it takes the exit code, the raw JSON and a completion
 * Runnable.
 */
package app.jalnovel;

import org.json.JSONObject;

import collect.ErrorCode2;

/**
 * A flow attached to the manager (its screens); on exit it winds down and then runs {@code done},
 * which delivers the result.
 */
public interface JalnoVelFlow {
    void exit(ErrorCode2 code, JSONObject raw, Runnable done);
}
