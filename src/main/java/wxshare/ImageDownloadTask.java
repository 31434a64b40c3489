package wxshare;

import com.didi.onekeyshare.entity.OneKeyShareInfo;
import com.didi.sdk.util.MainThreadHelper;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import wx.ImageCompressor;

/**
 * Downloads the image at info.imageUrl, compresses it and passes the bytes to the owner on the
 * main thread, or tells the owner's callback that the share failed.
 */
public class ImageDownloadTask implements Runnable {

    private final OneKeyShareInfo info;
    private WechatMiniProgramShare owner;

    public ImageDownloadTask(WechatMiniProgramShare owner, OneKeyShareInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        final ByteArrayOutputStream imageStream = new ByteArrayOutputStream();
        byte[] data = null;
        try {
            URL url = new URL(info.imageUrl);
            InputStream is = url.openStream();
            DataInputStream dis = new DataInputStream(is);
            byte[] buffer = new byte[1024];
            int length;
            // Reads in 1 KB chunks until read returns -1 at end of stream.
            while ((length = dis.read(buffer)) > 0) {
                imageStream.write(buffer, 0, length);
            }

            data = ImageCompressor.compress(imageStream.toByteArray(), false);

        } catch (IOException | SecurityException e) {
        }

        // On an I/O or security error, or a null result from compression, no message is sent and
        // the callback is told on the main thread that the share failed.
        if (data == null) {
            MainThreadHelper.post(new Runnable() {
                @Override
                public void run() {
                    owner.callback.onError(owner.platform);
                }
            });
            return;
        }

        final byte[] thumbData = data;

        MainThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                owner.sendMiniProgramMessage(info, thumbData);
            }
        });
    }
}
