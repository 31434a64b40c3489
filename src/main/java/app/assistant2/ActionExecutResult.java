/*
 * Holds an execution status and a result code; toString reports only exeStatus.
 */
package app.assistant2;

public class ActionExecutResult {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 3;
    /**
     * Starts at 2, the value of STATUS_DONE.
     */
    public int exeStatus = 2;
    public int resultCode = 3;

    public ActionExecutResult() {
    }

    @Override
    public String toString() {
        return "ActionExecutResult{exeStatus=" + this.exeStatus + '}';
    }
}
