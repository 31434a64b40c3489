// Stand-in for the security track SDK's recorded-track messages (not served; its .proto is not in the tree): a
// protobuf-encoded GPS+IMU recording, decoded by hand. Field numbers are this stand-in's own (listed per message);
// integers are varints, accuracy and bearing are 32-bit floats.
package com.didichuxing.tracklib.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A message field that occurs more than once is not merged: each new base replaces the last one
 * here, while protobuf-generated parsing merges repeated occurrences of a message field.
 */
public final class CCGPSIMU {

    private CCGPSIMU() {
    }

    /** 1 base, 2 sensor (repeated), 3 gps (repeated). */
    public static final class CC_GPSIMU_DATA {
        private CC_BASE_DATA base = new CC_BASE_DATA();
        private final List<CC_IMU_DATA> sensor = new ArrayList<>();
        private final List<CC_GPS_DATA> gps = new ArrayList<>();

        public static CC_GPSIMU_DATA parseFrom(byte[] data) throws IOException {
            CC_GPSIMU_DATA message = new CC_GPSIMU_DATA();
            Reader reader = new Reader(data, 0, data.length);
            while (reader.more()) {
                int tag = reader.tag();
                switch (tag >>> 3) {
                    case 1:
                        message.base = CC_BASE_DATA.parse(reader.bytes());
                        break;
                    case 2:
                        message.sensor.add(CC_IMU_DATA.parse(reader.bytes()));
                        break;
                    case 3:
                        message.gps.add(CC_GPS_DATA.parse(reader.bytes()));
                        break;
                    default:
                        reader.skip(tag);
                }
            }
            return message;
        }

        public CC_BASE_DATA getBase() {
            return base;
        }

        /**
         * The parse list is returned as is and can be changed by the caller, unlike a parsed
         * protobuf-generated message, whose repeated-field getters give unmodifiable lists.
         */
        public List<CC_IMU_DATA> getSensorList() {
            return sensor;
        }

        public List<CC_GPS_DATA> getGpsList() {
            return gps;
        }
    }

    /**
     * Absolute first values: 1-3 acc x/y/z, 4-6 gyro, 7-9 magn, 10 sensor timestamp, 11 lat, 12 lng,
     * 13 gps timestamp.
     */
    public static final class CC_BASE_DATA {
        private final long[] values = new long[14];

        static CC_BASE_DATA parse(Reader reader) throws IOException {
            CC_BASE_DATA message = new CC_BASE_DATA();
            reader.readVarints(message.values);
            return message;
        }

        public long getBaseAccX() { return values[1]; }
        public long getBaseAccY() { return values[2]; }
        public long getBaseAccZ() { return values[3]; }
        public long getBaseGyroX() { return values[4]; }
        public long getBaseGyroY() { return values[5]; }
        public long getBaseGyroZ() { return values[6]; }
        public long getBaseMagnX() { return values[7]; }
        public long getBaseMagnY() { return values[8]; }
        public long getBaseMagnZ() { return values[9]; }
        public long getBaseSensorTimestamp() { return values[10]; }
        public long getBaseLat() { return values[11]; }
        public long getBaseLng() { return values[12]; }
        public long getBaseGpsTimestamp() { return values[13]; }
    }

    /** Deltas from the previous sample: 1-3 acc, 4-6 gyro, 7-9 magn, 10 time. */
    public static final class CC_IMU_DATA {
        private final long[] values = new long[11];

        static CC_IMU_DATA parse(Reader reader) throws IOException {
            CC_IMU_DATA message = new CC_IMU_DATA();
            reader.readVarints(message.values);
            return message;
        }

        public long getAccDiffX() { return values[1]; }
        public long getAccDiffY() { return values[2]; }
        public long getAccDiffZ() { return values[3]; }
        public long getGyroDiffX() { return values[4]; }
        public long getGyroDiffY() { return values[5]; }
        public long getGyroDiffZ() { return values[6]; }
        public long getMagnDiffX() { return values[7]; }
        public long getMagnDiffY() { return values[8]; }
        public long getMagnDiffZ() { return values[9]; }
        public long getTimediff() { return values[10]; }
    }

    /**
     * One fix as deltas from the previous: 1 accuracy, 2 bearing (floats), 3 speed (cm/s), 4 provider
     * (0 gps), 5 lat, 6 lng, 7 time.
     */
    public static final class CC_GPS_DATA {
        private float accuracy;
        private float bearing;
        private final long[] values = new long[8];

        static CC_GPS_DATA parse(Reader reader) throws IOException {
            CC_GPS_DATA message = new CC_GPS_DATA();
            while (reader.more()) {
                int tag = reader.tag();
                int field = tag >>> 3;
                if ((tag & 7) == 5 && field == 1) {
                    message.accuracy = Float.intBitsToFloat(reader.fixed32());
                } else if ((tag & 7) == 5 && field == 2) {
                    message.bearing = Float.intBitsToFloat(reader.fixed32());
                } else if ((tag & 7) == 0 && field < message.values.length) {
                    message.values[field] = reader.varint();
                } else {
                    reader.skip(tag);
                }
            }
            return message;
        }

        public float getAccuracy() { return accuracy; }
        public float getBearing() { return bearing; }
        public long getSpeed() { return values[3]; }
        public long getProvider() { return values[4]; }
        public long getLatDiff() { return values[5]; }
        public long getLngDiff() { return values[6]; }
        public long getTimediff() { return values[7]; }
    }

    /** Protobuf wire-format reader over a byte range. */
    static final class Reader {
        private final byte[] data;
        private int pos;
        private final int end;

        Reader(byte[] data, int pos, int end) {
            this.data = data;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        int tag() throws IOException {
            return (int) varint();
        }

        long varint() throws IOException {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IOException("truncated varint");
                }
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IOException("malformed varint");
        }

        int fixed32() throws IOException {
            if (pos + 4 > end) {
                throw new IOException("truncated fixed32");
            }
            int value = (data[pos] & 0xff) | (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff) << 16
                    | (data[pos + 3] & 0xff) << 24;
            pos += 4;
            return value;
        }

        /** A length-delimited field as its own reader. */
        Reader bytes() throws IOException {
            int length = (int) varint();
            if (length < 0 || pos + length > end) {
                throw new IOException("truncated field");
            }
            Reader inner = new Reader(data, pos, pos + length);
            pos += length;
            return inner;
        }

        /** Reads a message of varint fields into values[field]; other fields are skipped. */
        void readVarints(long[] values) throws IOException {
            while (more()) {
                int tag = tag();
                int field = tag >>> 3;
                if ((tag & 7) == 0 && field < values.length) {
                    values[field] = varint();
                } else {
                    skip(tag);
                }
            }
        }

        void skip(int tag) throws IOException {
            switch (tag & 7) {
                case 0:
                    varint();
                    break;
                case 1:
                    // Skipping a fixed64 or fixed32 field moves pos without a bounds check, so a
                    // cut-off field ends the loop quietly instead of throwing as protobuf's parser
                    // does.
                    pos += 8;
                    break;
                case 2:
                    bytes();
                    break;
                case 5:
                    pos += 4;
                    break;
                default:
                    // Group fields (wire types 3 and 4) throw here, while protobuf's parser skips
                    // them.
                    throw new IOException("unsupported wire type " + (tag & 7));
            }
        }
    }
}
