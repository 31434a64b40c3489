/*
 * Builds the fixed 12-byte header of a DNS request: a random ID, a 16-bit flag word and four
 * 16-bit counts, written big-endian by toBytes. reset gives zeroed counts, cleared flags and a new
 * ID. setFlag and setCount then fill the header before it is serialised.
 */
package j00;

import java.security.SecureRandom;
import java.util.Random;

/*
 * 标准dns报文的头部
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 报文标识  2B                     | Flag   2B                                  |
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 问题数 2B                  | 回答资源记录数+                                     |
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 授权资源记录数+| 额外资源记录数+                                                |
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * 查询数组
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 查询名字|
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 查询类型| 查询类 |
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * 资源记录
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 资源域名字|
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 资源类型| | 资源类|
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 生存时间| |
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 资源数据长度| 资源数据|
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 * | 资源数据(可变长度)|
 * + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + + +
 */
public class DnsHeader {



    /*
     * 随机产生的报文标识
     */
    public short id;

    /*flag是报文标识之后的两个byte，存放标志位和状态码*/
    public short flags;

    //存放数组的每个参数，一共有4个，每个占用2byte
    public short[] counts;

    public DnsHeader() {
        this.reset();
    }

    /**
     * Called from the constructor, so each header starts clean; a second call replaces the counts
     * array. nextInt(Short.MAX_VALUE) yields 0 to 32766, so the cast to short never gives a
     * negative ID.
     */
    public final void reset() {
        counts = new short[4];// 2byte one
        // 将flag清零
        flags = 0;
        // 随机生成报文标识
        id = (short) RANDOM.nextInt(Short.MAX_VALUE);
    }

    /**
     * index counts from the most significant bit, so index 0 is mask 0x8000 and index 7 is 0x0100,
     * for index values 0 to 15. Setting ORs the mask in and clearing ANDs with its complement; the
     * int result is cast back, so setting index 0 makes the short negative.
     */
    public static short applyBit(short target,int index, boolean flag) {
        if (flag) {
            target = (short) (target | (1 << (15 - index)));//从最高位数起，将第index位置1
        } else {
            target = (short) (target & ~(1 << (15 - index)));
        }
        return target;
    }



    /**
     * Shared by all headers; reset draws each ID from it.
     */
    public static Random RANDOM = new SecureRandom();

    /*
     * 常用的有递归要求
     */
    public void setFlag(int index) {
        // Only sets bits, and only reset clears them. Calls with 6 and 7 give flags 0x0300.
        flags = applyBit(flags,index,true);
    }

    /**
     * index picks one of the four counts in header order (questions, answers, authority,
     * additional, as in the diagram above); values outside 0 to 3 throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setCount(short index, short count) {
        counts[index] = count;
    }

    public byte[] toBytes() {
        byte[] arrayOfByte = new byte[12];// 最终header类的参数大小为12byte
        // Each field goes high byte first, so an id of 0x1234 gives bytes 0x12 then 0x34; the
        // counts fill offsets 4 to 11 in array order.
        arrayOfByte[0] = (byte) (id >> 8);
        arrayOfByte[1] = (byte) id;
        arrayOfByte[2] = (byte) (flags >> 8);
        arrayOfByte[3] = (byte) flags;
        int i = 4;
        for (short counter : counts) {
            arrayOfByte[i] = (byte) (counter >> 8);
            arrayOfByte[(i + 1)] = (byte) counter;
            i += 2;
        }
        return arrayOfByte;
    }
}
