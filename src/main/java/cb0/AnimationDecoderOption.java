/*
 * Glide in-memory options, each false by default, that let a request switch off the GIF, WebP or
 * APNG animated decoding path; the decoders in this package read the WebP and APNG flags.
 */
package cb0;

import com.bumptech.glide.load.Option;

public final class AnimationDecoderOption {
    public static final Option<Boolean> DISABLE_GIF = Option.memory("com.huaxiaozhu.bucket.glide.AnimationDecoderOption" +
            ".DISABLE_ANIMATION_GIF_DECODER", false);
    public static final Option<Boolean> DISABLE_WEBP = Option.memory("com.huaxiaozhu.bucket.glide.AnimationDecoderOption" +
            ".DISABLE_ANIMATION_WEBP_DECODER", false);
    public static final Option<Boolean> DISABLE_APNG = Option.memory("com.huaxiaozhu.bucket.glide.AnimationDecoderOption" +
            ".DISABLE_ANIMATION_APNG_DECODER", false);
}
