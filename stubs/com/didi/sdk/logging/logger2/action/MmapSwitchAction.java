// Stand-in for the logging library (not served): marks the mmap switch; it writes nothing to the file.
package com.didi.sdk.logging.logger2.action;

public class MmapSwitchAction extends LoggerAction {
    @Override
    public byte[] toBytes() {
        return new byte[0];
    }
}
