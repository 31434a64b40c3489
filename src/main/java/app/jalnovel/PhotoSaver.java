/*
 * An immutable pair of a recorded file and an optional frame, both final and set at construction.
 */
package app.jalnovel;

import java.io.File;

/** What a finished recording hands to the page: the recorded file and the frame kept with it (may be null). */
public class PhotoSaver {
    public final File file;
    public final byte[] frame;

    public PhotoSaver(File file, byte[] frame) {
        this.file = file;
        this.frame = frame;
    }
}
