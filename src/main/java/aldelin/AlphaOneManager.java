/*
 * Wraps a native image-analysis library behind one lazily created shared instance. It loads the
 * native library, stages the model files chosen by model type, checks them, initialises the native
 * model, and then forwards frame-conversion and detection calls. The usual order is: loadSo
 * creates nativeSdk; setConfig stores the config and, unless local models are used, copies model
 * files from assets into a private directory; initModel checks those files and calls modelInitNew.
 * The fields modelFiles and modelMd5s are shared state written during selection and read during
 * checking, so they must match the configured model type. release unloads the model and clears
 * config.
 */
package aldelin;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.tools.ultron.loader.SoLoader;
import com.didichuxing.alphaonesdk.AlphaOnesdkNative;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import alphautil.AppContextHolder;
import alphautil.ErrorListener;
import alphautil.IoUtils;
import alphautil.Logger;
import alphautil.Md5Utils;

public class AlphaOneManager {

    /**
     * Model type codes compared with config.getModelType() in selectModelFiles and
     * verifyModelPathFiles. Keep them distinct, including MODEL_TYPE_DOOR_V2 = 1, which is
     * declared further down.
     */
    public static final int MODEL_TYPE_SEQUENCE = 0;
    public static final int MODEL_TYPE_DORVONIX = 2;
    public static final int MODEL_TYPE_BANK_CARD = 3;
    public static final int MODEL_TYPE_INTL_DETECT = 4;
    public static final int MODEL_TYPE_DOOR = 5;
    public static final int MODEL_TYPE_DORVONIX_V2 = 6;

    /**
     * Name passed to Context.getDir. That private directory receives the copied assets, and
     * initModelFromDir loads models from it.
     */
    public static final String MODEL_DIR_NAME = "dfalpha_models";
    /**
     * Base library name. loadNativeLibrary's fallback turns it into the file name "lib" + LIB_NAME
     * + ".so", which is libalphaonesdk.so.
     */
    public static final String LIB_NAME = "alphaonesdk";

    /**
     * whether the new model files are used
     */
    public boolean useNewModel = true;

    /**
     * If use local model, isUseLocalModel = true, by default, the value is set to be false.
     */
    public boolean useLocalModel = false;

    /**
     * Uses code 1, which fills the gap between MODEL_TYPE_SEQUENCE (0) and MODEL_TYPE_DORVONIX
     * (2).
     */
    public static final int MODEL_TYPE_DOOR_V2 = 1;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile AlphaOneManager instance;

    /**
     * Set by setConfig and cleared by release. selectModelFiles and initModel throw a
     * RuntimeException while it is null.
     */
    public SdkConfig config;
    /**
     * Created only by initNative once the library has loaded. Null means "not loaded", and every
     * forwarding method checks for it. release does not reset it.
     */
    public AlphaOnesdkNative nativeSdk;

    /**
     * Optional receiver for throwables that handleError gets from the guarded native calls.
     */
    public ErrorListener errorListener;

    /**
     * local model path
     */
    public String modelDirPath;

    /**
     * Paired by index with DOOR_MD5. selectModelFiles and verifyModelDirFiles read both arrays
     * with the same index, so their length and order must match.
     */
    public static final String[] DOOR_MODEL_FILES = {
            "door.detection.all.bin",
            "door.quality.all.bin",
            "door.screen.all.bin",
            "door.car_outlook.all.bin"
    };

    /**
     * Differs from DOOR_MODEL_FILES only in the first entry. The other three names, and their
     * hashes, are shared with the door set.
     */
    public static final String[] DOOR_V2_MODEL_FILES = {
            "door_detection_V2.all.bin",
            "door.quality.all.bin",
            "door.screen.all.bin",
            "door.car_outlook.all.bin"
    };

    /**
     * Parallel to DOOR_V2_MODEL_FILES. The check uses String.equals, so each entry must match the
     * exact text Md5Utils.fileMd5 returns.
     */
    public static final String[] DOOR_V2_MD5 = {
            "659b83a52626596802554154ce637fac",
            "1b0f9c8e3673b834170fff139a0989d8",
            "8b83194c523af1f29c4affaccad3c1bc",
            "72ecd1b42e2d13a0de195656ad6cb37f",
    };

    /**
     * Parallel to DOOR_MODEL_FILES. Only the first hash differs from DOOR_V2_MD5, matching the one
     * differing file name.
     */
    public static final String[] DOOR_MD5 = {
            "9e86f950c222c211eba1239b9380859a",
            "1b0f9c8e3673b834170fff139a0989d8",
            "8b83194c523af1f29c4affaccad3c1bc",
            "72ecd1b42e2d13a0de195656ad6cb37f",
    };

    /**
     * The six-file sequence set, chosen when useNewModel is true.
     */
    public static final String[] SEQUENCE_MODEL_FILES = {
            "sequerence-mobile-model-int8.all.bin",
            "quality.all.bin",
            "landmark.all.bin",
            "eye.all.bin",
            "eye_v2.all.bin",
            "light_detect.all.bin"

    };

    /**
     * Same as SEQUENCE_MODEL_FILES without its first file, chosen when useNewModel is false.
     */
    public static final String[] SEQUENCE_MODEL_FILES_V1 = {
            "quality.all.bin",
            "landmark.all.bin",
            "eye.all.bin",
            "eye_v2.all.bin",
            "light_detect.all.bin"
    };

    /**
     * Six hashes, parallel to SEQUENCE_MODEL_FILES.
     */
    public static final String[] SEQUENCE_MD5 = {
            "6a71acf144effa056528a1645297ee3c",
            "c930e506ee274fd4dac8b70bdf7d4d8c",
            "9e07fdba6c2511586955da69492d1ccb",
            "ee32287b708f6eda86c06031029826bc",
            "075859841cf0a1b50dad8e4911db4fbd",
            "93ee10c478658d949b621469e015a00e",
    };

    /**
     * SEQUENCE_MD5 without its first entry, keeping the index pairing with
     * SEQUENCE_MODEL_FILES_V1.
     */
    public static final String[] SEQUENCE_MD5_V1 = {
            "c930e506ee274fd4dac8b70bdf7d4d8c",
            "9e07fdba6c2511586955da69492d1ccb",
            "ee32287b708f6eda86c06031029826bc",
            "075859841cf0a1b50dad8e4911db4fbd",
            "93ee10c478658d949b621469e015a00e",
    };


    /**
     * Three-file set for MODEL_TYPE_DORVONIX.
     */
    public static final String[] DORVONIX_MODEL_FILES = {
            "dorvonix_detect_v2_fp16.all.bin",
            "dorvonix_quality_v2_int8.all.bin",
            "dorvonix_screen_v2_int8.all.bin",
    };

    /**
     * Parallel to DORVONIX_MODEL_FILES.
     */
    public static final String[] DORVONIX_MD5 = {
            "0ca13e234aa4dc5dbf2d3180ac2e330c",
            "3256e8dd51798c503e0bca36cb0bf1b3",
            "a95083e41cd97e86cf3ff0ef3a13f0ff"
    };

    /**
     * The DORVONIX set plus a fourth file, used for MODEL_TYPE_DORVONIX_V2.
     */
    public static final String[] DORVONIX_MODEL_FILES_V2 = {
            "dorvonix_detect_v2_fp16.all.bin",
            "dorvonix_quality_v2_int8.all.bin",
            "dorvonix_screen_v2_int8.all.bin",
            "model_0712.all.bin"
    };

    /**
     * The first three entries repeat DORVONIX_MD5. The fourth belongs to the added file.
     */
    public static final String[] DORVONIX_MD5_V2 = {
            "0ca13e234aa4dc5dbf2d3180ac2e330c",
            "3256e8dd51798c503e0bca36cb0bf1b3",
            "a95083e41cd97e86cf3ff0ef3a13f0ff",
            "14ee86d13bf3f2317622b431f9ed0d4d"
    };

    /**
     * A single-file set, so for bank cards the copy and check loops run once.
     */
    public static final String[] BANK_CARD_MODEL_FILES = {
            "bank_card_detect_V1_1_fp16.all.bin",
    };

    /**
     * Parallel to BANK_CARD_MODEL_FILES.
     */
    public static final String[] BANK_CARD_MD5 = {
            "a4003f537bcfc574cf83750d502492f0",
    };

    /**
     * Two-file set for MODEL_TYPE_INTL_DETECT.
     */
    public static final String[] INTL_MODEL_FILES = {
            "detect.all.bin",
            "intl_quality.all.bin",
    };

    /**
     * Parallel to INTL_MODEL_FILES.
     */
    public static final String[] INTL_MD5 = {
            "c926e7196486575a7650c8b9a3991110",
            "5d8e3e4d52c7ccda0c5e0adb22baef53",
    };


    /**
     * model files needed for current model type
     */
    public String[] modelFiles;

    /**
     * model md5 of model files needed for current model type
     */
    public String[] modelMd5s;

    /**
     * Set true only after modelInitNew returns true, which makes a repeated initModel report
     * success without reloading. release resets it.
     */
    public boolean modelLoaded;

    /**
     * whether the fast malloc setup has already run
     */
    public boolean fastMallocEnabled = false;

    /**
     * Passed to loadSo. isRemoteLoad picks the loader path, and isFastMallocEnabled is passed to
     * initNative once the library is present.
     */
    public interface InitCallback {

        /**
         * called when so loaded success
         */
        void onSuccess();

        /**
         * called when so loaded failed
         *
         * @param msg error message
         */
        void onFailure(String msg);

        /**
         * True sends loading through loadSoAsync. False loads from the APK's own native libraries.
         */
        boolean isRemoteLoad();

        /**
         * Read only inside the success path, just before initNative runs.
         */
        boolean isFastMallocEnabled();

    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two racing threads from each building an instance.
     */
    public static AlphaOneManager getInstance() {
        if (instance == null) {
            synchronized (AlphaOneManager.class) {
                if (instance == null) {
                    instance = new AlphaOneManager();
                }
            }
        }

        return instance;
    }

    public boolean isUseLocalModel() {
        return useLocalModel;
    }

    /**
     * Used only by initModelFromPath. The directory must hold non-empty files whose names match
     * the selected model set.
     */
    public void setModelDirPath(String modelDirPath) {
        this.modelDirPath = modelDirPath;
    }

    public String getModelDirPath() {
        return modelDirPath;
    }

    /**
     * Set this before setConfig, because setConfig reads it to decide whether to copy assets.
     * initModel reads it again to choose the load path.
     */
    public void setUseLocalModel(boolean useLocalModel) {
        this.useLocalModel = useLocalModel;
    }

    /**
     * Affects which sequence files are selected and the 1/0 flag given to modelInitNew. Set it
     * before setConfig so the copied files match the files checked later.
     */
    public void setUseNewModel(boolean useNewModel) {
        this.useNewModel = useNewModel;
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Does nothing while the library is not loaded. Throwables are swallowed here and not passed
     * to handleError.
     */
    public void setRandomParams(boolean isRandom, float brightnessFactor, float contrastFactor, float randomChannelMax) {
        if (nativeSdk == null) {
            return;
        }
        try {
            nativeSdk.setRandomParams(isRandom, brightnessFactor, contrastFactor, randomChannelMax);
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Same guard and swallowing as setRandomParams.
     */
    public void setColorParams(boolean isRandom, float rFactor, float gFactor, float bFactor, float brightnessFactor) {
        if (nativeSdk == null) {
            return;
        }
        try {
            nativeSdk.setColorParams(isRandom, rFactor, gFactor, bFactor, brightnessFactor);
        } catch (Throwable e) {
            // ignored
        }
    }

    /**
     * Returns 0 both when nativeSdk is null and after a throwable has been passed to handleError.
     */
    public int livenessProcess(int width, int height, int faceCount) {
        if (nativeSdk == null) {
            return 0;
        }
        try {
            return nativeSdk.livenessProcess(width, height, faceCount);
        } catch (Throwable e) {
            handleError(e);
        }
        return 0;
    }

    /**
     * convert yuv byte array to rgba byte array
     *
     * @param yuvData     input yuv
     * @param width       width
     * @param height      height
     * @param rgbaData    输出 rgba
     * @param ratate      rotation
     * @param isNv21      isNv21
     */
    public int convertYuvToRgba(byte[] yuvData, int width, int height, byte[] rgbaData, int ratate , boolean isNv21) {
        if (nativeSdk == null) {
            return 0;
        }
        try {
            // Argument order differs between the two layers: this method takes rotation before
            // isNv21, while the native call takes isNv21 before the rotation.
            return nativeSdk.yuv2rgba(yuvData, width, height, rgbaData, isNv21, ratate);
        } catch (Throwable e) {
            handleError(e);
        }
        return 0;
    }

    public byte[] convertRgbaToNv21(byte[] data, int width, int height) {
        // Returns null when the library is not loaded. There is no try/catch, so native throwables
        // reach the caller.
        return nativeSdk==null ? null : nativeSdk.convertRGBAtoNV21(data, width, height);
    }

    /**
     * Fills the caller-allocated result buffer. When not loaded it returns early and leaves result
     * untouched. This method and the NV21 helpers below do not catch throwables.
     */
    public void convertNv21ToNv12(byte[] data, int width, int height, byte[] result) {
        if (nativeSdk == null) {
            return;
        }
        nativeSdk.convertNV21ToNV12(data, width, height, result);
    }

    /**
     * Same unguarded pattern: result is caller-owned and is left untouched while nativeSdk is
     * null.
     */
    public void mirrorNv21(byte[] data, int width, int height, byte[] result) {
        if (nativeSdk == null) {
            return;
        }
        nativeSdk.mirrorNV21(data, width, height, result);
    }

    /**
     * The rotation is passed last, after the result buffer.
     */
    public void rotateNv21(byte[] data, int width, int height, byte[] result, int rotate) {
        if (nativeSdk == null) {
            return;
        }
        nativeSdk.rotateNV21(data, width, height, result, rotate);
    }

    /**
     * The target size is given by dstWidth and dstHeight, and result must be allocated by the
     * caller to fit it.
     */
    public void resizeNv21(byte[] data, int width, int height, byte[] result, int dstWidth, int dstHeight) {
        if (nativeSdk == null) {
            return;
        }
        nativeSdk.resizeNV21(data, width, height, result, dstWidth, dstHeight);
    }

    public void rgbaToNv21(byte[] data, int width, int height, byte[] result) {
        if (nativeSdk == null) {
            return;
        }
        nativeSdk.rgbaToNV21(data, width, height, result);
    }

    /**
     * The target size is given by targetWidth and targetHeight.
     */
    public void rgbaToNv21AndScale(byte[] data, int width, int height, byte[] result, int targetWidth, int targetHeight) {
        if (nativeSdk == null) {
            return;
        }
        nativeSdk.RGBAtoNV21AndScale(data, width, height, result, targetWidth, targetHeight);
    }

    public void rgbaToNv21RotateAndScale(byte[] data, int width, int height, byte[] result, int targetWidth, int targetHeight, int rotate) {
        if (nativeSdk == null) {
            return;
        }
        // Native argument order is data, size, result, target size, then rotation.
        nativeSdk.RGBAtoNV21AndRotateAndScale(data, width, height, result, targetWidth, targetHeight, rotate);
    }

    /**
     * Sends 0 for all four rectangle edges and for the rotation. Throwables go to handleError and
     * produce null.
     */
    public DetectResultBean detectFullImage(byte[] data, int width, int height, String[] allowedLabel, int modelType) {
        if (nativeSdk == null) {
            return null;
        }
        try {
            return nativeSdk.imageDetect(data, width, height, 0, 0, 0, 0, 0, allowedLabel, modelType);
        } catch (Throwable e) {
            handleError(e);
        }
        return null;
    }

    public DetectResultBean detectWithRect(byte[] data, int width, int height, Rect alphaOneRect, int rotate, String[] allowedLabel, int modelType) {
        if (nativeSdk == null) {
            return null;
        }
        // A null rectangle gives the same null result as an unloaded library, with no error
        // reported.
        if (alphaOneRect == null) {
            return null;
        }
        try {
            // The native side takes edges as top, bottom, left, right, not in Rect's field order.
            // For example, Rect(10, 20, 110, 220) is sent as 20, 220, 10, 110.
            return nativeSdk.imageDetect(data, width, height, alphaOneRect.top, alphaOneRect.bottom, alphaOneRect.left, alphaOneRect.right, rotate, allowedLabel, modelType);
        } catch (Throwable e) {
            handleError(e);
        }
        return null;
    }

    /**
     * must the first function you invoke，
     * it do some preparation, for example, copy model file to device
     */
    public void setConfig(SdkConfig config) {
        this.config = config;

        // Publishes the context through a static holder that other code can read.
        AppContextHolder.context = config.getContext();
        // With local models, nothing is copied. The files come from modelDirPath, and
        // verifyModelPathFiles sets modelFiles later.
        if (!useLocalModel) {
            selectModelFiles();
        }
    }


    /**
     * picks the model files for the configured model type and copies missing or outdated ones from assets
     */
    public final void selectModelFiles() {
        // Guards against use before setConfig, or after release has cleared config.
        if (config == null) {
            throw new RuntimeException("preInit must be called firstly!!!");
        }

        // Each branch assigns a file list and its parallel hash list. An unknown type logs and
        // returns before any copying, leaving both fields as they were.
        if (config.getModelType() == MODEL_TYPE_DOOR_V2) {
            modelFiles = DOOR_V2_MODEL_FILES;
            modelMd5s = DOOR_V2_MD5;
        } else if (config.getModelType() == MODEL_TYPE_DORVONIX) {
            modelFiles = DORVONIX_MODEL_FILES;
            modelMd5s = DORVONIX_MD5;
        } else if (config.getModelType() == MODEL_TYPE_SEQUENCE) {
            if (useNewModel) {
                modelFiles = SEQUENCE_MODEL_FILES;
                modelMd5s = SEQUENCE_MD5;
            } else {
                modelFiles = SEQUENCE_MODEL_FILES_V1;
                modelMd5s = SEQUENCE_MD5_V1;
            }
        } else if (config.getModelType() == MODEL_TYPE_BANK_CARD) {
            modelFiles = BANK_CARD_MODEL_FILES;
            modelMd5s = BANK_CARD_MD5;
        } else if (config.getModelType() == MODEL_TYPE_DOOR) {
            modelFiles = DOOR_MODEL_FILES;
            modelMd5s = DOOR_MD5;
        } else if (config.getModelType() == MODEL_TYPE_INTL_DETECT) {
            modelFiles = INTL_MODEL_FILES;
            modelMd5s = INTL_MD5;
        }else if (config.getModelType() == MODEL_TYPE_DORVONIX_V2){
            modelFiles = DORVONIX_MODEL_FILES_V2;
            modelMd5s = DORVONIX_MD5_V2;
        }
        else {
            Logger.error("参数异常");
            return;
        }

        // getDir creates the directory if it is missing.
        File modelDir = config.getContext().getDir(MODEL_DIR_NAME, Context.MODE_PRIVATE);
        try {
            for (int idx = 0; idx < modelFiles.length; ++idx) {
                String modelFileName = modelFiles[idx];
                File modelFile = new File(modelDir, modelFileName);
                // Copies only files that are missing or whose hash differs. Files that are already
                // correct are left alone.
                if (!needsUpdate(modelFile, modelMd5s[idx])) {
                    continue;
                }
                Logger.debug("start release " + modelFileName + " to " + modelDir);
                // copyAsset's boolean result is ignored. A failed or empty copy is only caught
                // later, when verifyModelDirFiles compares hashes.
                copyAsset(config.getContext(), modelDir, modelFileName);
                Logger.debug("release " + modelFileName + " done.");
            }
        } catch (Throwable t) {
            // The first throwable stops the loop and is only logged, so later files in the list
            // are not copied.
            Logger.error(t.getMessage());
        }
    }


    /**
     * Dispatches on useLocalModel. The modelType argument is sent to the native layer, while the
     * file set comes from config.getModelType().
     */
    public void initModel(ResultCallback callback, int modelType) {
        if (config == null) {
            throw new RuntimeException("preInit must be called firstly!!!");
        }
        if (!modelLoaded) {
            if (useLocalModel) {
                initModelFromPath(callback, modelType);
            } else {
                initModelFromDir(callback, modelType);
            }
        } else {
            // Called directly here, so a null callback throws on this path, whereas the load paths
            // go through notifyCallback, which skips null.
            callback.onResult(ResultCallback.CODE_SUCCESS, "");
        }
    }

    /**
     * Order matters: check the library, hash-check every selected file, and only then call
     * modelInitNew with the private directory path.
     */
    public final void initModelFromDir(ResultCallback callback, int modelType) {
        if (nativeSdk == null) {
            notifyCallback(callback, ResultCallback.CODE_FAILURE, "so not loaded");
            return;
        }

        try {
            File modelPath = config.getContext().getDir(MODEL_DIR_NAME, Context.MODE_PRIVATE);
            Logger.log("martin", modelPath.getPath());
            if (!verifyModelDirFiles(modelPath)) {
                notifyCallback(callback, ResultCallback.CODE_FAILURE, "model files verify failed");
                return;
            }

            // Passes useNewModel to the native layer as 1 or 0, alongside the directory and the
            // type.
            boolean ret = nativeSdk.modelInitNew(modelPath.getPath(), modelType, useNewModel ? 1 : 0);

            if (ret) {
                modelLoaded = true;
                notifyCallback(callback, ResultCallback.CODE_SUCCESS, "success");
            } else {
                notifyCallback(callback, ResultCallback.CODE_FAILURE, "failed with modelInit");
            }
        } catch (Throwable t) {
            // Any throwable, including one from a null modelFiles during checking, is reported as
            // a failure, and modelLoaded stays false.
            notifyCallback(callback, ResultCallback.CODE_FAILURE, "failed with exception: " + t.getMessage());
        }
    }


    /**
     * Mirrors initModelFromDir, but reads from the externally supplied modelDirPath and uses the
     * presence-and-size check instead of hashes.
     */
    public final void initModelFromPath(ResultCallback callback, int modelType) {
        if (nativeSdk == null) {
            notifyCallback(callback, ResultCallback.CODE_FAILURE, "so not loaded");
            return;
        }

        try {
            // A null or empty path fails at once. Because of short-circuiting,
            // verifyModelPathFiles then never runs and modelFiles is not reassigned.
            if (TextUtils.isEmpty(modelDirPath) || !verifyModelPathFiles(new File(modelDirPath))) {
                notifyCallback(callback, ResultCallback.CODE_FAILURE, "model files verify failed");
                return;
            }
            boolean ret = nativeSdk.modelInitNew(modelDirPath, modelType, useNewModel ? 1 : 0);
            if (ret) {
                modelLoaded = true;
                notifyCallback(callback, ResultCallback.CODE_SUCCESS, "success");
            } else {
                notifyCallback(callback, ResultCallback.CODE_FAILURE, "failed with modelInit");
            }
        } catch (Throwable t) {
            notifyCallback(callback, ResultCallback.CODE_FAILURE, "failed with exception: " + t.getMessage());
        }
    }


    /**
     * Clearing config first makes initModel and selectModelFiles throw until setConfig runs again.
     * nativeSdk is kept, so a later loadSo succeeds immediately.
     */
    public void release() {
        config = null;
        if (modelLoaded) {
            if (nativeSdk != null) {
                nativeSdk.modelUnInit();
            }
            modelLoaded = false;
        }
    }

    public SdkConfig getConfig() {
        return config;
    }

    /**
     * Skips a null callback. The parameter is named successCode, but it carries either result
     * code.
     */
    public final void notifyCallback(ResultCallback callback, int successCode, String msg) {
        if (callback != null) {
            callback.onResult(successCode, msg);
        }
    }

    /**
     * Delivers the outcome of model initialisation: CODE_SUCCESS or CODE_FAILURE, plus a message.
     */
    public interface ResultCallback {
        int CODE_SUCCESS = 100000;
        int CODE_FAILURE = 100001;

        /**
         * @param code    CODE_SUCCESS: 100000 success; CODE_FAILURE: 100001 failure
         * @param message extra message
         */
        void onResult(int code, String message);
    }

    /**
     * Compares each selected file's hash with the one at the same index and returns false at the
     * first mismatch, after logging both values. An empty list returns true.
     */
    public final boolean verifyModelDirFiles(File modelDir) {
        boolean success = false;
        for (int idx = 0; idx < modelFiles.length; ++idx) {
            String modelFileName = modelFiles[idx];
            File modelFile = new File(modelDir, modelFileName);
            String realMd5 = Md5Utils.fileMd5(modelFile);
            String expectedMd5 = modelMd5s[idx];
            if (!expectedMd5.equals(realMd5)) {
                Logger.error("martin" + " " + modelFileName + " failed, realMd5=" + realMd5 + ", expectedMd5=" + expectedMd5);
                return success;
            }
        }
        // Reached only when every index matched.
        success = true;
        return success;
    }

    /**
     * Local models are checked only for presence and non-zero size, not by MD5, so any non-empty
     * file with the expected name passes. The method also overwrites modelFiles for the configured
     * type. An unknown type has no branch here, so it reuses whatever modelFiles already held.
     */
    public final boolean verifyModelPathFiles(File modelDir) {
        if (config.getModelType() == MODEL_TYPE_SEQUENCE) {
            if (useNewModel) {
                modelFiles = SEQUENCE_MODEL_FILES;
            } else {
                modelFiles = SEQUENCE_MODEL_FILES_V1;
            }
        } else if (config.getModelType() == MODEL_TYPE_DOOR_V2) {
            modelFiles = DOOR_V2_MODEL_FILES;
        } else if (config.getModelType() == MODEL_TYPE_DORVONIX) {
            modelFiles = DORVONIX_MODEL_FILES;
        } else if (config.getModelType() == MODEL_TYPE_DOOR) {
            modelFiles = DOOR_MODEL_FILES;
        } else if (config.getModelType() == MODEL_TYPE_INTL_DETECT) {
            modelFiles = INTL_MODEL_FILES;
        } else if (config.getModelType() == MODEL_TYPE_BANK_CARD) {
            modelFiles = BANK_CARD_MODEL_FILES;
        }else if (config.getModelType() == MODEL_TYPE_DORVONIX_V2){
            modelFiles = DORVONIX_MODEL_FILES_V2;
        }

        // isFile rejects missing paths and directories, and the length check rejects empty files.
        // The first failure returns false, so the remaining files are not examined.
        for (int idx = 0; idx < modelFiles.length; ++idx) {
            String modelFileName = modelFiles[idx];
            File modelFile = new File(modelDir, modelFileName);
            if (modelFile.isFile() && modelFile.length() > 0) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Prints the stack trace, then forwards the throwable to the listener if one is set.
     */
    public void handleError(Throwable e) {
        e.printStackTrace();

        if (errorListener != null) {
            errorListener.onError(e);
        }
    }

    /**
     * Returns true when the file is absent or its hash differs from expectedMd5. The log line
     * computes the hash separately from the comparison.
     */
    public final boolean needsUpdate(File modelFile, String expectedMd5) {
        Logger.log("martin", "model " + " MD5 " + Md5Utils.fileMd5(modelFile));
        // exists() short-circuits, so the comparison's hash is computed only for files that are
        // present.
        return !modelFile.exists() || !expectedMd5.equals(Md5Utils.fileMd5(modelFile));
    }

    /**
     * Replaces any existing file: delete, create empty, then stream the asset in. Returns false if
     * the delete or create fails, the copy throws, or zero bytes are copied.
     */
    public final boolean copyAsset(Context context, File targetDir, String srcName) throws Throwable {
        File destFile = new File(targetDir, srcName);
        boolean result = false;
        if (destFile.exists() && !destFile.delete()) {
            return result;
        }

        // An IOException from createNewFile is not caught here. It reaches selectModelFiles, which
        // logs it and stops copying.
        if (!destFile.createNewFile()) {
            return result;
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = context.getAssets().open(srcName);
            outputStream = new FileOutputStream(destFile);
            long length = IoUtils.copyStream(inputStream, outputStream);
            // A zero-byte copy counts as failure, but the empty destination file remains and will
            // fail the later hash check.
            result = length > 0;
        } catch (Throwable t) {
            Logger.error("copy from assets error, msg=" + t.getMessage());
        } finally {
            // Both streams are closed in finally, whether or not opening or copying succeeded.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
        }
        return result;
    }

    /**
     * Returns null on success, or a trace of every failed attempt: first System.loadLibrary, then
     * System.load on the file in nativeLibraryDir. An example trace is "loadLibrary(),
     * System.loadLibrary:<error>, file not exists:<path>".
     */
    public final String loadNativeLibrary(Context context, String libName) {
        StringBuilder trace = new StringBuilder();
        trace.append("loadLibrary()");

        try {
            System.loadLibrary(libName);
        } catch (Throwable t) {
            trace.append(", System.loadLibrary:").append(t);
            try {
                String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
                if (!TextUtils.isEmpty(nativeLibraryDir)) {
                    // Builds the absolute file path, nativeLibraryDir/libNAME.so, for the fallback
                    // load.
                    String libFilePath = nativeLibraryDir + File.separator + "lib" + libName + ".so";
                    File libFile = new File(libFilePath);
                    if (!libFile.exists()) {
                        trace.append(", file not exists:").append(libFile.getAbsolutePath());
                    } else {
                        System.load(libFilePath);
                        return null;
                    }
                } else {
                    trace.append(", context.getApplicationInfo().nativeLibraryDir=").append(nativeLibraryDir);
                }
            } catch (Throwable t1) {
                trace.append(", System.load:").append(t1);
            }

            // Reached only when the fallback also failed or could not be attempted.
            return trace.toString();
        }

        return null;
    }

    /**
     * A null or empty error means the library loaded, so the native wrapper is created before
     * success is reported.
     */
    public final void loadSoLocal(Context context, InitCallback initCallback) {
        String error = loadNativeLibrary(context, LIB_NAME);
        if (TextUtils.isEmpty(error)) {
            initNative(initCallback.isFastMallocEnabled());
            initCallback.onSuccess();
        } else {
            initCallback.onFailure(error);
        }
    }

    /**
     * Loads through SoLoader.sevenmihyhp with the library name. The catch reports failures thrown
     * synchronously by the call itself; failures reported later arrive through the callback's
     * onFailure.
     */
    public final void loadSoAsync(final InitCallback initCallback) {
        try {
            SoLoader.sevenmihyhp("alphaonesdk",
                    new com.didi.tools.ultron.loader.sevenvcclib_2() {
                        @Override
                        public void onSuccess() {
                            // initNative must run before onSuccess, so nativeSdk is set by the
                            // time callers see success.
                            initNative(initCallback.isFastMallocEnabled());
                            initCallback.onSuccess();
                        }

                        @Override
                        public void onFailure(@NonNull Throwable e) {
                            initCallback.onFailure("SoLoader.loadLibraryRemoteAsync:" + e);
                        }
                    });
        } catch (Throwable e) {
            initCallback.onFailure("SoLoader.loadLibraryRemoteAsync:" + e);
        }
    }

    /**
     * A non-null nativeSdk means a previous load succeeded, so success is reported without loading
     * again.
     */
    public void loadSo(Context context, InitCallback initCallback) {
        if (nativeSdk != null) {
            initCallback.onSuccess();
            return;
        }
        if (initCallback.isRemoteLoad()) {
            loadSoAsync(initCallback);
        } else {
            loadSoLocal(context, initCallback);
        }
    }


    /**
     * Creates a new wrapper each time it is called. The fast-malloc flag is set on the first call
     * even when useNewMalloc is false, so enableFastMallocV2 is attempted at most once, and only
     * if that first call asked for it.
     */
    public final void initNative(boolean useNewMalloc) {
        nativeSdk = new AlphaOnesdkNative();

        if (!fastMallocEnabled) {
            fastMallocEnabled = true;
            if (useNewMalloc) {
                nativeSdk.enableFastMallocV2();
            }
        }
    }
}
