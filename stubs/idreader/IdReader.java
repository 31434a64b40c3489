// Stand-in for the eID reader SDK (not served): a set-up ID-card reader.
package idreader;

public interface IdReader {
    void release();
}
