// Stand-in for the config library (not served): a source of named config entries.
package configcore;

public interface ConfigSource {
    /** The entry saved under the key, or null. */
    String getEntry(String key);
}
