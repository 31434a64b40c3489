/*
 * Keeps a short window of recent GGA sentences and a reference Location, and uses them to recover
 * an altitude for that location. parse filters raw NMEA lines and appends the GGA ones through
 * addMessage, and setLocation stores the fix to match against. getAltitude reads the newest
 * sentence, turns its ddmm.mmmm latitude and longitude into degrees and runs them through
 * CoordTransform. It returns the sentence's altitude only when that result lies within 1e-6
 * degrees of the reference on both axes. clear resets both pieces of state.
 */
package wellaren;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import geo.CoordTransform;

import java.util.concurrent.CopyOnWriteArrayList;

public class NmeaParser {
    /**
     * addMessage drops the oldest entry only when more than five are held, and checks before
     * adding, so the list settles at six entries. At size 5 nothing is removed and the add gives
     * 6; at size 6 one is removed and one added.
     */
    public static final int MAX_SENTENCES = 5;

    public Context context = null;

    public CopyOnWriteArrayList<NmeaMessage> messages = new CopyOnWriteArrayList<>();
    /**
     * Set through setLocation and nulled by clear; getAltitude returns -1 while it is null.
     */
    public Location location;

    public NmeaParser(Context context) {
        this.context = context;
    }

    public void parse(String nmea, long gpsStatusTimestamp) {

        if (nmea == null) {
            return;
        }

        // Only lines starting with "$G" are considered, for example "$GPGGA" or "$GNGGA".
        if (!nmea.startsWith("$G")) {
            return;
        }

        String[] vars;
        try {
            String splitHead = FlpConfig.COMMA_SEPARATOR;
            vars = nmea.split(splitHead);

            // Characters 3 to 5 of the first field skip "$G" and the next letter, so "$GNGGA"
            // yields "GGA". A first field shorter than six characters throws, and the empty catch
            // ignores the sentence.
            String cmdType = vars[0].substring(3, 6);
            if ("GGA".equals(cmdType)) {
                this.addMessage(this.messages, nmea, gpsStatusTimestamp);
            }
        } catch (Exception e) {
        }
    }

    public float getAltitude() {
        Location loc = this.location;
        NmeaMessage message = this.getLatestMessage();
        // Every failure path returns -1.0F: no sentence, no reference fix, empty or unparsable
        // fields, or a position mismatch.
        if (message == null) {
            return -1.0F;
        } else {
            String content = message.getMessage();
            if (loc == null) {
                return -1.0F;
            } else {
                String[] vars;
                try {
                    String splitHead = FlpConfig.COMMA_SEPARATOR;
                    vars = content.split(splitHead);
                    // GGA fields: 2 lat, 3 N/S, 4 lon, 5 E/W, 9 altitude.
                    String latStr = vars[2];
                    String lonStr = vars[4];
                    if (!TextUtils.isEmpty(latStr) && !TextUtils.isEmpty(lonStr)) {
                        double lat = toDegrees(Double.parseDouble(latStr));
                        double lon = toDegrees(Double.parseDouble(lonStr));
                        if ('S' == vars[3].charAt(0)) {
                            lat = -lat;
                        }

                        if ('W' == vars[5].charAt(0)) {
                            lon = -lon;
                        }

                        // Takes longitude first and returns longitude at index 0 and latitude at
                        // index 1.
                        double[] wgsLoc = CoordTransform.convert(lon, lat);
                        double lon2 = wgsLoc[0];
                        double lat2 = wgsLoc[1];
                        double latDiff = Math.abs(lat2 - loc.getLatitude());
                        double lonDiff = Math.abs(lon2 - loc.getLongitude());
                        // Both differences must be under 1e-6 degrees. A NaN difference fails the
                        // comparison, so it also yields -1.
                        if (!(latDiff < 1.0E-6D) || !(lonDiff < 1.0E-6D)) {
                            return -1.0F;
                        } else {
                            String altStr = vars[9];
                            return !TextUtils.isEmpty(altStr) ? Float.parseFloat(altStr) : -1.0F;
                        }
                    } else {
                        return -1.0F;
                    }
                } catch (Exception e) {
                    return -1.0F;
                }
            }
        }
    }

    public synchronized void clear() {
        this.messages.clear();
        this.location = null;
    }

    public void setLocation(Location loc) {
        this.location = loc;
    }

    public final void addMessage(CopyOnWriteArrayList<NmeaMessage> messages, String line, long ts) {
        int size = MAX_SENTENCES;
        if (messages.size() > size) {
            messages.remove(0);
        }

        // callbackTime records the wall-clock arrival time, while ts keeps the timestamp the
        // caller passed in.
        long currentTimeMillis = System.currentTimeMillis();
        messages.add(new NmeaMessage(currentTimeMillis, ts, line));
    }

    // Converts an NMEA ddmm.mmmm value to decimal degrees.
    public final double toDegrees(double value) {
        // Integer division by 100 gives the whole degrees, and the remainder is minutes divided by
        // 60. For example, 3958.1234 gives 39 + 58.1234 / 60 = 39.968723. getAltitude applies the
        // hemisphere sign afterwards.
        double div = 100.0D;
        double result = (double) ((int) (value / div));
        return result + (value - result * 100.0D) / 60.0D;
    }

    public NmeaMessage getLatestMessage() {
        // Copying to an array first means a concurrent add or remove cannot shift the list between
        // the length check and the read.
        NmeaMessage[] snapshot = this.messages.toArray(new NmeaMessage[0]);
        return snapshot.length > 0 ? snapshot[snapshot.length - 1] : null;
    }

    public static class NmeaMessage {
        public long callbackTime;
        public long timestamp;
        public String message;

        public NmeaMessage(long callbackTime, long timestamp, String message) {
            this.callbackTime = callbackTime;
            this.timestamp = timestamp;
            this.message = message;
        }

        public String getMessage() {
            return this.message;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        @Override
        public String toString() {
            return "NmeaMessage{callbackTime=" + this.callbackTime + ", timestamp=" + this.timestamp + ", message='" + this.message + '\'' + '}';
        }
    }
}
