// Stand-in for the logging library (not served): raw bytes appended as given.
package com.didi.sdk.logging.logger2.action;

public class BytesLogAction extends LoggerAction {
    public byte[] bytes;
    public String tag;

    @Override
    public byte[] toBytes() {
        return bytes;
    }
}
