// Stand-in for the logging library (not served): one queued write for the log writer.
package com.didi.sdk.logging.logger2.action;

public abstract class LoggerAction {
    /** The bytes this action appends to the log file; empty for actions that write nothing. */
    public abstract byte[] toBytes();
}
