package app.eid.guide;

/**
 * Counts how many NFC failure dialogs have been shown. Used to decide when the
 * backup card option is offered.
 */
public class StepCounter {

    /**
     * Static, so the count is shared by every controller and is never reset here; it keeps growing
     * for the whole process.
     */
    public static int count;

    public static void increment() {
        count++;
    }

    /**
     * True once count reaches rpcIndex + 1. For example, with rpcIndex 2 it becomes true after the
     * third failure dialog.
     */
    public static boolean isAtLeast(int rpcIndex) {
        return count >= rpcIndex + 1;
    }
}
