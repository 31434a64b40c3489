/*
 * Supplies the audio recorder with its runtime context. Most getters read from the
 * AudioRecordBizHolder singleton on each call, and a few return fixed values. The timezone offset,
 * the logger and the upload service are computed or built on first use and kept in static fields,
 * so every instance shares them. Each of the three is created under a lock on the class after an
 * unset check. Uploads and log calls pass through to the holder's uploader and logger, and the
 * uploader's response is copied into the recorder's UploadResponse model.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.model.UploadResponse;
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig;
import com.didi.sdk.tools.utils.TimeZoneUtils;

import java.util.Calendar;
import java.util.Map;

import org.json.JSONObject;

import recordcontext.AudioRecordContext;
import recordupload.AudioUploadService;
import spi.ProvidedService;

/**
 * Implementation of the audio record context that supplies app, user and device information
 * taken from {@link AudioRecordBizHolder}. Also provides a cached timezone offset, a logger
 * and an upload service that hands audio uploads to the business layer.
 */
@ProvidedService(alias = AudioRecordContextImpl.ALIAS, value = AudioRecordContext.class)
public class AudioRecordContextImpl implements AudioRecordContext {

    /**
     * Name given as the alias in the ProvidedService annotation above, under which this class is
     * offered for AudioRecordContext.
     */
    public static final String ALIAS = "kf_hh_mixing";

    @NonNull
    @Override
    public Context getAppContext() {
        return AudioRecordBizHolder.INSTANCE.getAppContext();
    }

    @NonNull
    @Override
    public String getCaller() {
        // Fixed caller tag that does not depend on holder state.
        return "record_in_trip";
    }

    @NonNull
    @Override
    public String getBusinessId() {
        return AudioRecordBizHolder.INSTANCE.getBusinessId();
    }

    @NonNull
    @Override
    public String getAppVersion() {
        // App info is fetched from the holder on every call, so these values follow whatever the
        // holder holds at that moment.
        return AudioRecordBizHolder.INSTANCE.getAppInfo().getAppVersion();
    }

    @Override
    public int getAppType() {
        return AudioRecordBizHolder.INSTANCE.getAppInfo().getAppType();
    }

    @NonNull
    @Override
    public String getLocale() {
        return AudioRecordBizHolder.INSTANCE.getLocale();
    }

    @NonNull
    @Override
    public String getDeviceId() {
        return AudioRecordBizHolder.INSTANCE.getAppInfo().getDeviceId();
    }

    @Override
    public int getBuildNumber() {
        return AudioRecordBizHolder.INSTANCE.getAppInfo().getBuildNumber();
    }

    @Nullable
    @Override
    public String getLanguage() {
        // Always null, which the Nullable annotation allows, so callers must handle a missing
        // language.
        return null;
    }

    @Override
    public String getChannel() {
        return AudioRecordBizHolder.INSTANCE.getChannel();
    }

    @Override
    public String getUserId() {
        return AudioRecordBizHolder.INSTANCE.getUserId();
    }

    @Override
    public String getCacheDirPath() {
        return AudioRecordBizHolder.INSTANCE.getAppInfo().getCacheDir().getAbsolutePath();
    }

    @Override
    public String getToken() {
        return AudioRecordBizHolder.INSTANCE.getToken();
    }

    @Override
    public long getTimeMillis() {
        return AudioRecordBizHolder.INSTANCE.getAppInfo().getTimeMillis();
    }

    /**
     * -1 means not yet computed. Being static, the value is shared by all instances once set and
     * is never recomputed, even if the device zone changes later.
     */
    public static int cachedTimezoneOffset = -1;

    @Override
    public int getTimezoneOffset() {
        // The first check skips the lock once a value exists. The second check, inside the lock,
        // stops a thread that waited from computing the value again.
        if (cachedTimezoneOffset == -1) {
            synchronized (AudioRecordContextImpl.class) {
                if (cachedTimezoneOffset == -1) {
                    try {
                        // Used as is when the text parses as a base-10 int. Any text that
                        // Integer.parseInt rejects, null included, goes to the fallback.
                        cachedTimezoneOffset = Integer.parseInt(TimeZoneUtils.currentTimeText());
                    } catch (NumberFormatException e) {
                        // Fall back to the calendar's zone offset in minutes
                        cachedTimezoneOffset = Calendar.getInstance().get(Calendar.ZONE_OFFSET) / (60 * 1000);
                    }
                }
            }
        }
        // On the fallback path a zone at UTC+8 has a ZONE_OFFSET of 28,800,000 ms, which divided
        // by 60,000 gives 480 minutes. ZONE_OFFSET leaves out any daylight-saving shift.
        return cachedTimezoneOffset;
    }

    @Override
    public boolean isLogEnabled() {
        return AudioRecordBizHolder.INSTANCE.isLogEnabled();
    }

    @Override
    public int getClientType() {
        return 1;
    }

    @Nullable
    @Override
    public String getExtraInfo() {
        // Starts empty and is returned even if a put below throws, with only the keys added before
        // the failure, so the result is never null.
        JSONObject ext = new JSONObject();
        try {
            AudioRecordBizHolder holder = AudioRecordBizHolder.INSTANCE;
            // A default scene gives TYPE_NONE (0), anything else TYPE_ONE (1). For example, a
            // non-default scene with no current order yields {"scene_flag":1}.
            ext.put("scene_flag", holder.isDefaultScene() ? (TYPE_NONE) : (TYPE_ONE));
            AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder order = holder.getCurrentOrder();
            if (order != null) {
                // Written only while an order is current; otherwise the key is absent.
                ext.put("base_product_id", order.getBaseProductId());
            }
        } catch (Exception ignored) {
        }

        return ext.toString();
    }

    @Override
    public boolean isTestEnvironment() {
        return false;
    }

    /**
     * Values written under scene_flag in getExtraInfo.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ONE = 1;

    /**
     * Lazily created by getLogger. Because the field is public and static, an instance assigned
     * here before the first call is the one returned.
     */
    public static AudioRecordContext.Logger logger;

    @Nullable
    @Override
    public AudioRecordContext.Logger getLogger() {
        if (logger == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (logger == null) {
                    logger = new InternalLogger();
                }
            }
        }
        return logger;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Shared lazily created uploader. As with logger, a value assigned here beforehand is returned
     * instead of a new InternalUploadService.
     */
    public static AudioUploadService uploadService;

    @Override
    public AudioUploadService getUploadService() {
        if (uploadService == null) {
            synchronized (AudioRecordContextImpl.class) {
                if (uploadService == null) {
                    uploadService = new InternalUploadService<>();
                }
            }
        }
        return uploadService;
    }

    /**
     * Upload service that delegates audio file uploads to the business layer's uploader
     * and converts its response into the recorder's {@link UploadResponse} model.
     *
     * @param <T> the concrete UploadResponse subtype
     */
    public static class InternalUploadService<T extends UploadResponse> implements AudioUploadService {

        /**
         * Private, so instances come only from the enclosing class.
         */
        private InternalUploadService() {
        }

        @Override
        public void upload(String path, Map<String, Object> params, final AudioUploadService.UploadCallback callback) {
            // The holder's uploader is looked up on each call and receives path and params
            // unchanged.
            AudioRecordBizHolder.INSTANCE.getAudioUploader().upload(path, params, new AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.AudioUploadCallback() {
                @Override
                public void onSuccess(@NonNull AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader.UploadResponse response) {
                    // A new recorder-side response is built for every success. Only errno, errmsg
                    // and retry are copied, so any other fields keep their defaults.
                    UploadResponse bizResponse = new UploadResponse();

                    // Copy uploaded response information.
                    bizResponse.errno = response.getErrno();
                    bizResponse.errmsg = response.getErrmsg();
                    bizResponse.retry = response.getRetry();

                    callback.onSuccess(bizResponse);
                }

                @Override
                public void onFailed() {
                    // Failure is forwarded without any detail, because the uploader's callback
                    // supplies none.
                    callback.onFailed();
                }
            });
        }
    }

    /**
     * Forwards both log overloads to the holder's logger, looked up on each call, so a logger
     * replaced on the holder takes effect at once.
     */
    public static class InternalLogger implements AudioRecordContext.Logger {

        private InternalLogger() {
        }

        @Override
        public void log(String message, Throwable e) {
            AudioRecordBizHolder.INSTANCE.getLogger().log(message, e);
        }

        @Override
        public void log(String message) {
            AudioRecordBizHolder.INSTANCE.getLogger().log(message);
        }
    }
}
