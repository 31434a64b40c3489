/*
 * Sends one DNS question for a host over UDP and pulls a CNAME from the reply. execute builds the
 * packet with buildQuery, which joins a DnsHeader, the length-prefixed name from encodeName and a
 * DnsQuestion. It sends the packet to port 53 of the server and accepts only a reply from that
 * address and port with the same ID. It then reads the answer data at offsets derived from the
 * host length and hands the label bytes to decodeName, which stores dotted text in result. An
 * early return or exception leaves result unchanged, which for a fresh instance is "".
 */
package j00;

import util.DoubleUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public class DnsQuery {
    /**
     * receive throws SocketTimeoutException once this passes, and the catch block logs it.
     */
    private static final int RECEIVE_TIMEOUT_MS = 5000;

    public String host;

    public String result = "";

    public String server;

    public DnsQuery(String host, String server) {
        this.host = host;
        this.server = server;
    }

    public void execute() {
        DatagramSocket socket = null;
        try {
            // 压缩指针所指标签的长度
            int cnameLength;
            // CNAME的原始数据
            byte[] cnameBuf;
            DnsBuffer dnsBuffer = null;
            int hostLength = this.host.length();
            // Type 5 is the CNAME record type in the DNS type table.
            short type = 5;
            byte[] query = this.buildQuery(this.host, type);
            socket = new DatagramSocket();
            socket.setSoTimeout(RECEIVE_TIMEOUT_MS);
            InetSocketAddress endpoint = new InetSocketAddress(this.server, 53);
            DatagramPacket qpack = new DatagramPacket(query, query.length, endpoint);
            socket.send(qpack);
            // The reply buffer holds 100 bytes, and receive truncates a longer datagram to that
            // size.
            DatagramPacket rpack = new DatagramPacket(new byte[100], 100);
            socket.receive(rpack);
            byte[] resp = rpack.getData();
            if (resp == null) {
                return;
            }
            // 校验回应来自所查询的服务器,且报文标识与请求一致
            if (!endpoint.getAddress().equals(rpack.getAddress()) || rpack.getPort() != endpoint.getPort()
                    || resp[0] != query[0] || resp[1] != query[1]) {
                return;
            }
            dnsBuffer = new DnsBuffer(resp);
            // 获得Flag
            dnsBuffer.seek(2);
            // Offset 2 holds the flag word and offset 6 the answer count, in the layout
            // DnsHeader.toBytes writes.
            int flags = dnsBuffer.readShort();
            // 获得AnswerCount
            dnsBuffer.seek(6);
            int answerCount = dnsBuffer.readShort();
            // 判断访问的服务器是否有回应
            if (answerCount == 0) {
                return;
            }
            // 获得rcode,如果rcode不等于0,则说明出错，直接结束
            int rcode = this.getRcode(flags);
            // getRcode keeps the low four bits, so flags 0x8183 give 3 and stop here.
            if (rcode != 0) {
                return;
            }
            // Header 12, question name hostLength+2, type and class 4, then an answer name taken
            // as a 2-byte pointer, type 2, class 2 and TTL 4 bytes: 12+hostLength+2+4+2+2+2+4 =
            // 28+hostLength is where the data length sits. The data itself starts two bytes later,
            // at 30+hostLength. For a 9-character host these offsets are 37 and 39.
            int linkLength = 28 + hostLength;
            dnsBuffer.seek(linkLength);
            // 获取回复的长度
            int length = dnsBuffer.readShort();
            cnameBuf = new byte[length];
            System.arraycopy(resp, 30 + hostLength, cnameBuf, 0, length);
            // 判断CNAME的倒数第二个字节是否为0xc0,若是,则说明CNAME末尾是压缩指针,需要按指针取出剩余部分并拼接出完整CNAME;否则直接结束
            if (cnameBuf[length - 2] != (byte) (0x000000c0))
                return;
            // 找到剩余cname的长度
            dnsBuffer.seek(cnameBuf[length - 1]);
            cnameLength = dnsBuffer.readByte();
            // Byte 0xc0 in the second-to-last data position marks a pointer, and the last byte is
            // used as its target offset. readByte there gives a label length, and position()-1
            // returns to that offset, so the length byte and its label are copied after the first
            // length-2 data bytes. For example, data length 8 with a 3-character label at the
            // target gives 6+4 = 10 bytes.
            byte[] cnameBuf2 = new byte[length - 2 + cnameLength + 1];
            System.arraycopy(cnameBuf, 0, cnameBuf2, 0, length - 2);
            System.arraycopy(resp, dnsBuffer.position() - 1, cnameBuf2, length - 2, cnameLength + 1);
            String cname2 = new String(cnameBuf2);
            // 将cname包里的域名映射还原成可读域名,如3abc4live3lah3com变成abc.live.lah.com
            this.decodeName(cname2);
        } catch (Exception e) {
            // Failures, including a receive timeout, are logged and printed; finally still closes
            // the socket.
            DoubleUtils.log("cname : " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /**
     * The low four bits of the DNS flag word are the response code, and 0 means no error.
     */
    public final int getRcode(int value) {
        return value & 0xF;
    }

    /**
     * Each dot-separated label gets a leading char holding its length, and a 0 char ends the name.
     * The appended "." makes the last label end on a dot as well. "a.bc" gives chars 1,a,2,b,c,0,
     * which is 4+2 = 6 chars. Lengths are stored as raw char values.
     */
    public final String encodeName(String name) {
        char[] buf = new char[name.length() + 2];
        char[] namebytes = (name + ".").toCharArray();
        int pos = 0;
        int start = 0;
        for (int i = 0; i < namebytes.length; i++) {
            if (namebytes[i] == '.') {
                // 放入1,2,3,4等长度信息
                buf[pos] = (char) (i - start);
                pos++;
                while (start < i) {
                    buf[pos] = namebytes[start];
                    start++;
                    pos++;
                }
                start++;
            }
        }
        /*
         * 获得的结果类似 3,w,w,w,5,b,a,i,d,u,3,c,o,m,0. 长度信息直接以char的数值存放，域名中的字符原样输出
         */
        buf[pos] = (char) 0x00;
        return String.valueOf(buf);
    }

    /**
     * Reads a length char, copies that many following chars, jumps past them, and adds a dot
     * unless it is at the end. Chars 3,a,b,c,2,x,y give "abc.xy". A length that runs past the
     * array throws ArrayIndexOutOfBoundsException, which execute catches.
     */
    public final void decodeName(String name) {
        char[] namebytes = name.toCharArray();
        String decodedname = "";
        int i = 0;
        while (i < namebytes.length) {
            int start = i + 1;
            int end = namebytes[i] + start;
            for (int k = start; k < end; k++) {
                decodedname += namebytes[k];
            }
            i = end;
            if (i != namebytes.length)
                decodedname += ".";
        }
        result = decodedname;
    }

    /**
     * Sets flag indexes 6 and 7 (0x0300), one question and zero other counts, with class 1. The
     * parts are joined in the order header, encoded name, type and class, which matches the
     * offsets execute reads.
     */
    public final byte[] buildQuery(String host, short type) {
        byte[][] buffers = new byte[3][];
        DnsHeader header = new DnsHeader();
        header.setFlag(6);
        header.setFlag(7);
        header.setCount((short) 0, (short) 1);
        header.setCount((short) 1, (short) 0);
        header.setCount((short) 2, (short) 0);
        header.setCount((short) 3, (short) 0);
        DnsQuestion question = new DnsQuestion(type, (short) 1);
        String queryName = this.encodeName(host);
        byte[] name = queryName.getBytes();
        buffers[0] = header.toBytes();
        buffers[1] = name;
        buffers[2] = question.toBytes();
        return concat(buffers);
    }

    /**
     * Sums the lengths first so the result is allocated once, then copies each array in argument
     * order. No arguments give an empty array, and a null element throws NullPointerException.
     */
    public static byte[] concat(byte[]... buffers) {
        int len = 0;
        for (int i = 0; i < buffers.length; i++) {
            len += buffers[i].length;
        }
        byte[] result = new byte[len];
        int resultPointer = 0;
        for (int i = 0; i < buffers.length; i++) {
            byte[] src = buffers[i];
            System.arraycopy(src, 0, result, resultPointer, src.length);
            resultPointer += src.length;
        }
        return result;
    }

    public String getResult() {
        return result;
    }

}
