// Stand-in for the OCR verify SDK (not served): its default host and texts, and the typed form of an OCR request.
package je;

import rf.ResultData;
import security.SecurityConfig;

public final class VerifySdk {
    /** The collect server of production runs. */
    public static String defaultHost = SecurityConfig.baseUrl;

    private VerifySdk() {
    }

    public static String getDefaultCameraInstructions() {
        return "The camera is used to photograph your documents";
    }

    /** What an OCR run is started with. */
    public static class OcrParams {
        public String token;
        public int bizCode;
        public String keeperId;
        /** Comma-separated card types. */
        public String cardArray;
        public String cameraPermissionInstructions;
        public boolean debug;
        public String debugEnv;
        public String host;

        public String getToken() {
            return token;
        }

        public int getBizCode() {
            return bizCode;
        }

        public String getKeeperId() {
            return keeperId;
        }

        public String getCardArray() {
            return cardArray;
        }

        public String getCameraPermissionInstructions() {
            return cameraPermissionInstructions;
        }

        public boolean isDebug() {
            return debug;
        }

        public String getDebugEnv() {
            return debugEnv;
        }

        public String getHost() {
            return host;
        }
    }

    public interface OcrCallback {
        void onResult(ResultData data);
    }
}
