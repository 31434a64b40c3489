/*
 * Holds the question's type and class and writes them as four big-endian bytes, which buildQuery
 * appends after the encoded name; type 5 with class 1 gives 00 05 00 01.
 */
package j00;

/**
 * Dns的查询实体
 *
 */
public class DnsQuestion {



    /*
     * 域名解析类型，本类主要描述的是CNAME
     */
    public short type;

    /*
     * 域名解析类型,一般是IN，网络
     */
    public short qclass;

    public DnsQuestion(short type, short qClass) {
        this.type = type;
        this.qclass = qClass;
    }

    public byte[] toBytes(){
        byte[] arrayOfByte =
                new byte[] {
                        (byte) (type >> 8), (byte) type, (byte) (qclass >> 8), (byte) qclass
                };
        /* 返回查询请求类型和请求的网络 */
        return arrayOfByte;
    }
}
