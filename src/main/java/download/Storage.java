package download;

import java.io.File;
import java.io.IOException;

/**
 * 下载文件的存放：以md5命名，下载中的文件完成后才成为正式文件
 */
public interface Storage {

    boolean isExternalStorageAvailable();

    boolean hasEnoughSpace(long size);

    /** The finished file of this md5, or null when there is none. */
    File findFile(String md5);

    File getFile(String md5);

    /** The file that the parts of this md5 are written into. */
    File createFile(String md5) throws IOException;

    /** Turns the written file into the finished one and returns it. */
    File finish(String md5) throws IOException;
}
