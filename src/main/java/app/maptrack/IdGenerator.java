/*
 * Builds 32-character lowercase hex IDs from 16 bytes: an address, the current time in whole
 * seconds, the process ID and a shared counter, each written most significant byte first. The
 * counter starts at a SecureRandom value, and getAndIncrement gives each call in the process a
 * distinct value until it wraps after 2^32 calls.
 */
package app.maptrack;

import java.net.InetAddress;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {
    public static final AtomicInteger counter = new AtomicInteger(new SecureRandom().nextInt());

    public static String generateId(InetAddress inet) {
        byte[] inet4;
        if (inet != null) {
            inet4 = com.peltelin.driver.util.PrivacyHookUtil.getAddress(inet);
        } else {
            // With no address, four random bytes fill the first slot instead.
            inet4 = new byte[4];
            new SecureRandom().nextBytes(inet4);
        }

        byte[] bytes = new byte[16];

        // 前4个字节放IP
        System.arraycopy(inet4, 0, bytes, 0, inet4.length);

        // 其次的4个字节放时间戳（秒级）
        long time = System.currentTimeMillis();
        // The cast keeps the low 32 bits of the seconds value, so the four shifts below copy
        // exactly those bits in order.
        int timeInSeconds = (int) (time / 1000);
        bytes[4] = (byte) (timeInSeconds >> 24 & 0xFF);
        bytes[5] = (byte) (timeInSeconds >> 16 & 0xFF);
        bytes[6] = (byte) (timeInSeconds >> 8 & 0xFF);
        bytes[7] = (byte) (timeInSeconds & 0xFF);

        // 再次的4个字节放PID
        int pid = android.os.Process.myPid();
        bytes[8] = (byte) (pid >> 24 & 0xFF);
        bytes[9] = (byte) (pid >> 16 & 0xFF);
        bytes[10] = (byte) (pid >> 8 & 0xFF);
        bytes[11] = (byte) (pid & 0xFF);

        // 最后的4个字节放自增器
        int count = counter.getAndIncrement();
        bytes[12] = (byte) (count >> 24 & 0xFF);
        bytes[13] = (byte) (count >> 16 & 0xFF);
        bytes[14] = (byte) (count >> 8 & 0xFF);
        bytes[15] = (byte) (count & 0xFF);

        return toHex(bytes);
    }

    public static String toHex(byte[] ba) {
        StringBuilder sb = new StringBuilder();
        for (byte b : ba) {
            // Masking with 0xff maps negative bytes to 0–255, so each byte gives exactly two
            // digits; for example, (byte) -1 becomes "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
