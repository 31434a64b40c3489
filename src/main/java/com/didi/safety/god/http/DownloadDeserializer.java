/*
 * Copies a response stream into the file chosen by DownloadManager. It then passes that file's
 * absolute path to DownloadManager, whose Long result becomes the deserialized value.
 */
package com.didi.safety.god.http;

import com.didi.safety.god.manager.DownloadManager;
import com.didichuxing.foundation.codec.StreamDeserializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class DownloadDeserializer extends StreamDeserializer implements Serializable {
    @Override
    public Object deserialize(InputStream inputStream) throws IOException {
        return saveToFile(inputStream);
    }

    public Long saveToFile(InputStream inputStream) throws IOException {
        File file = DownloadManager.getInstance().getDownloadFile();
        // Missing parent directories are created first so that FileOutputStream can open the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        // Copies in 102400-byte chunks until read returns -1, writing only the first read bytes of
        // each chunk. The output is closed before onFileDownloaded sees the path.
        byte[] bArr = new byte[102400];
        while (true) {
            int read = inputStream.read(bArr);
            if (read != -1) {
                fileOutputStream.write(bArr, 0, read);
            } else {
                fileOutputStream.close();
                return DownloadManager.getInstance().onFileDownloaded(file.getAbsolutePath());
            }
        }
    }
}
