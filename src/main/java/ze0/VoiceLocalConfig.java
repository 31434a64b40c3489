/*
 * Name constants for local voice components and a shared C++ library, plus a 32000 Hz sample rate.
 */
package ze0;

public interface VoiceLocalConfig {
    String LOCAL_ALG = "DDLocalALG";
    String LOCAL_COMPRESSION = "DDLocalCompression";
    String LOCAL_WAKE = "DDLocalWAKE";

    String LIB_CPP_SHARED = "c++_shared";
    String LOCAL_DNN_VAD = "DDLocalDnnVAD";
    /**
     * 离线识别
     */
    String LOCAL_OFFLINE_ASR = "DDLocalOfflineAsr";
    int SAMPLE_RATE = 32000;
}
