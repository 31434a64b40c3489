/*
 * Mutable pair of a count and a timestamp; the constructor takes the timestamp first and the count
 * second, and setters change either one.
 */
package history;

public class TimeRecord {
    public int count;
    public long timestamp;

    public TimeRecord(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
