/*
 * Loads and saves named byte arrays; either call may throw any Exception.
 */
package app.navigation.core;

public interface ByteStore {
   public byte[] load(String filename) throws Exception;
    public byte[] save(String filename, byte[] bytes) throws Exception;
}
