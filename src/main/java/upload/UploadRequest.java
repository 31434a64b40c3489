/*
 * Describes one multipart upload: the files to send, and an optional callback that UploadThread
 * calls with the response body once the server answers 200 or 206.
 */
package upload;

import android.content.Context;

import com.anbase.downup.trans.TransRequest;
import com.anbase.downup.uploads.FileWrapper;

public class UploadRequest extends TransRequest {

    public Callback callback;

    public UploadRequest(Context context, String tag) {
        super(context, tag, 1);
    }

    /**
     * The caller passes contentType before field, but FileWrapper receives field before
     * contentType, so the two swap places here.
     */
    public void addFile(String filePath, String contentType, String field, String fileName) {
        files.add(new FileWrapper(filePath, field, contentType, fileName));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * onResult receives the whole response body, read as a string, and is called only on a 200 or
     * 206 status.
     */
    public interface Callback {
        void onResult(String result);
    }
}
