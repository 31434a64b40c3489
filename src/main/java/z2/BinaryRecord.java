package z2;

import util.ByteUtils;

public class BinaryRecord {


    public static BinaryRecord fromBytes(byte[] bytes){
        BinaryRecord record = new BinaryRecord();
        byte[] rid = new byte[4];
        byte[] labelBytes = new byte[16];
        byte[] payloadBytes = new byte[512];
        System.arraycopy(bytes,0,rid,0,4);
        record.recordId = ByteUtils.bytesToInt(rid);
        System.arraycopy(bytes,4,labelBytes,0,16);
        record.label = readCString(labelBytes);

        System.arraycopy(bytes,20,rid,0,4);
        record.right = ByteUtils.bytesToInt(rid);
        System.arraycopy(bytes,24,rid,0,4);
        record.left = ByteUtils.bytesToInt(rid);
        System.arraycopy(bytes,28,rid,0,4);
        record.top = ByteUtils.bytesToInt(rid);

        System.arraycopy(bytes,32,rid,0,4);
        record.width = ByteUtils.bytesToInt(rid);
        System.arraycopy(bytes,36,rid,0,4);
        record.height = ByteUtils.bytesToInt(rid);


        System.arraycopy(bytes,40,rid,0,4);
        record.zoom = ByteUtils.bytesToInt(rid);
        System.arraycopy(bytes,44,rid,0,4);
        record.rotation = ByteUtils.bytesToInt(rid);

        System.arraycopy(bytes,48,rid,0,4);
        record.timestamp = ByteUtils.bytesToInt(rid);

        System.arraycopy(bytes,52,payloadBytes,0,512);
        record.payload = ByteUtils.decodeUtf16String(payloadBytes);
        return record;
    };


    public static int recordSize() {
        return 564;
    }

    // Reads bytes up to the first zero byte, one char per byte.
    public static String readCString(byte[] data) {

        String s = new String();
        for (int i = 0; i < data.length; i++) {
            if (data[i] == '\u0000') {
                break;
            }
            s += (char) data[i];
        }


        return s;
    }

    public byte[] toBytes() {
        byte[] record = new byte[recordSize()];
        byte[] bytes =  ByteUtils.intToBytes(recordId);
        System.arraycopy(bytes, 0, record, 0, 4);
        // 记录ID (4字节)

        byte[] labelbytes = encodeString(label);
        System.arraycopy(labelbytes, 0, record, 4, labelbytes.length);


        System.arraycopy(ByteUtils.intToBytes(right), 0, record, 20, 4);
        System.arraycopy(ByteUtils.intToBytes(left), 0, record, 24, 4);
        System.arraycopy(ByteUtils.intToBytes(top), 0, record, 28, 4);
        System.arraycopy(ByteUtils.intToBytes(width), 0, record, 32, 4);
        System.arraycopy(ByteUtils.intToBytes(height), 0, record, 36, 4);
        System.arraycopy(ByteUtils.intToBytes(zoom), 0, record, 40, 4);
        System.arraycopy(ByteUtils.intToBytes(rotation), 0, record, 44, 4);
        System.arraycopy(ByteUtils.intToBytes(timestamp), 0, record, 48, 4);

        byte[] payloadbytes = ByteUtils.encodeUtf16String(payload); //payload 最大长度512

        System.arraycopy(payloadbytes, 0, record, 52, payloadbytes.length);

         
        return record;
    }

    public int recordId;
    public String label;
    public int right;
    public int left;
    public int top;
    public int width;
    public int height;
    public int zoom;
    public int rotation;
    public int timestamp;
    public String payload;

    // Keeps the low byte of each char.
    public final byte[] encodeString(String s) {
        int i = 0;
        if (s == null) {
            return new byte[0];
        }
        byte[] b = new byte[s.length()];
        for (; i < s.length(); i++) {
            b[i] = (byte) s.charAt(i);
        }
        return b;
    };

}
