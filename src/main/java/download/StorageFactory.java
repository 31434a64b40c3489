package download;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 默认存储：应用外部文件目录（不可用时为内部目录）下的download目录
 */
public final class StorageFactory implements Storage {
    private static final StorageFactory INSTANCE = new StorageFactory();
    private static final String PART_SUFFIX = ".part";
    private volatile File dir;

    private StorageFactory() {
    }

    public static StorageFactory getInstance() {
        return INSTANCE;
    }

    public void prepare(Context context) {
        File base = context.getExternalFilesDir(null);
        dir = new File(base != null ? base : context.getFilesDir(), "download");
        dir.mkdirs();
    }

    @Override
    public boolean isExternalStorageAvailable() {
        return dir != null && dir.isDirectory();
    }

    @Override
    public boolean hasEnoughSpace(long size) {
        return dir != null && dir.getUsableSpace() > size;
    }

    @Override
    public File findFile(String md5) {
        File file = getFile(md5);
        return file != null && file.isFile() ? file : null;
    }

    @Override
    public File getFile(String md5) {
        return dir == null ? null : new File(dir, md5);
    }

    @Override
    public File createFile(String md5) throws IOException {
        if (dir == null) {
            throw new IOException("storage not prepared");
        }
        File file = new File(dir, md5 + PART_SUFFIX);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    @Override
    public File finish(String md5) throws IOException {
        File target = getFile(md5);
        if (!new File(dir, md5 + PART_SUFFIX).renameTo(target)) {
            throw new IOException("cannot finish " + target);
        }
        return target;
    }
}
