// Stand-in for the audio recorder SDK (not served): the service that uploads a finished recording.
package recordupload;

import com.didi.sdk.audiorecorder.model.UploadResponse;

import java.util.Map;

public interface AudioUploadService {
    void upload(String path, Map<String, Object> params, UploadCallback callback);

    interface UploadCallback {
        void onSuccess(UploadResponse response);

        void onFailed();
    }
}
