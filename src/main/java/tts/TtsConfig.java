package tts;

/**
 * Build constants: an application id, debugging off, a release build type and two flavor strings.
 */
public final class TtsConfig {
  public static final String APPLICATION_ID = "com.example.sdk.foundation.tts";

  
  public static final boolean DEBUG = false;

  
  public static final String BUILD_TYPE = "release";

  
  public static final String FLAVOR = "hh";

  
  public static final String FLAVOR_VARIANT = "kf";
}
