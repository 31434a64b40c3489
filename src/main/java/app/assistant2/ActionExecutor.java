/*
 * Runs the action that a result proxy describes and returns its execution result.
 */
package app.assistant2;

import com.didi.map.sdk.assistant.orangeproxy.ActionResultProxy;

public interface ActionExecutor {
    ActionExecutResult execute(ActionResultProxy resultProxy);
}
