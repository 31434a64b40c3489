// Stand-in for the config library (not served): told when an entry of a config group changes.
package configcore;

public interface ConfigCallback {
    void onEntryChanged(String key, String entry);
}
