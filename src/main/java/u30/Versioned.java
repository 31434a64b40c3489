/*
 * Lets callers read and replace a long version number on an object.
 */
package u30;

public interface Versioned {
    long getVersion();

    void setVersion(long version);
}
