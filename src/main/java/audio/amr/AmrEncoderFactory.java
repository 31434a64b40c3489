/*
 * Builds AMR-NB audio encoders in two ways. createEncoder returns a library-backed
 * AmrEncoderWithDiAmrLibV2, while createCodec asks the platform for a MediaCodec that matches
 * createFormat. createCodec returns null when no encoder is found or when creation or
 * configuration throws, so callers must check the result.
 */
package audio.amr;

import android.media.MediaCodec;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.RequiresApi;

import codec.AmrEncoderApi;
import codec.AmrEncoderBase;
import kws.KwsLogger;

public class AmrEncoderFactory {
    public static final String TAG = "AmrEncoderFactory -> ";
    public static final String DRIVER_CONTROL_KEY = "driver_amr_encoder_control_V3";

    public AmrEncoder createEncoder() {
        KwsLogger.info(TAG, "create AmrEncoderWithDiAmrLibV2");
        return new AmrEncoderWithDiAmrLibV2();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final MediaFormat createFormat() {
        // This requests 8000 Hz mono AMR narrowband at 12200 bit/s, the highest AMR-NB mode.
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
        format.setInteger(MediaFormat.KEY_BIT_RATE, 12200);
        return format;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final MediaCodec createCodec() {
        final MediaFormat format = createFormat();
        // REGULAR_CODECS limits the search to codecs meant for normal buffer-to-buffer encoding
        // and decoding.
        final MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
        // The result is null when no listed encoder supports the format, which leads to the final
        // return null.
        final String codecName = codecList.findEncoderForFormat(format);
        if (codecName != null) {
            try {
                MediaCodec codec = MediaCodec.createByCodecName(codecName);
                // The surface and crypto arguments are null because plain buffers are encoded. The
                // returned codec is configured but not started, so the caller must call start().
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                return codec;
            } catch (Exception e) {
                KwsLogger.info(TAG, "Failed to createSystemAmrEncoder. ", e.getLocalizedMessage());
                return null;
            }
        }
        return null;
    }

    /**
     * Merges AmrEncoderBase with the Pool and Frame interfaces into one abstract type, with no
     * members of its own.
     */
    public abstract static class AmrEncoder extends AmrEncoderBase
            implements AmrEncoderApi.Pool, AmrEncoderApi.Frame {
    }
}
