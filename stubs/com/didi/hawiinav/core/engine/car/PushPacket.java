// Stand-in for the car navigation engine's pushed packet (navigation engine, not rebuilt).
package com.didi.hawiinav.core.engine.car;

public final class PushPacket {
    private PushPacket() {
    }

    /** Bytes pushed to the engine under a message name, with the time they were requested. */
    public static class PushData {
        public final String name;
        public final byte[] data;
        public final long requestTime;

        public PushData(String name, byte[] data, long requestTime) {
            this.name = name;
            this.data = data;
            this.requestTime = requestTime;
        }
    }
}
