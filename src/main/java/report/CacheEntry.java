/*
 * Plain holder pairing a string key and value with a long timestamp, without behavior.
 */
package report;

public class CacheEntry {
    public String key;
    public String value;
    public long timestamp;
}
