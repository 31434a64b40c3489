// Stand-in for the dfbase log upload SDK (not served): one tracking record.
package com.didichuxing.dfbasesdk.logupload;

public class LoggerParam {
    public String token;
    public String bizCode;
    public String seqId;
    public String channel;
    public String eventId;
    public String sessionId;
    public String eventDetail;
    public String extra;

    @Override
    public String toString() {
        return "eventId=" + eventId + " bizCode=" + bizCode + " seqId=" + seqId + " channel=" + channel
                + " sessionId=" + sessionId + " token=" + token + " detail=" + eventDetail + " extra=" + extra;
    }
}
