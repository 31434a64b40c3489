// Stand-in for the on-device detection SDK's native bridge (not served): the native methods of libalphaonesdk, which
// this build does not ship, so AlphaOneManager never gets past loading the library.
package com.didichuxing.alphaonesdk;

import com.didichuxing.alphaonesdk.databean.DetectResultBean;

public class AlphaOnesdkNative {
    public native void enableFastMallocV2();

    public native boolean modelInitNew(String modelDir, int modelType, int useNewModel);

    public native void modelUnInit();

    public native void setRandomParams(boolean isRandom, float brightnessFactor, float contrastFactor, float randomChannelMax);

    public native void setColorParams(boolean isRandom, float rFactor, float gFactor, float bFactor, float brightnessFactor);

    public native int livenessProcess(int width, int height, int faceCount);

    public native int yuv2rgba(byte[] yuvData, int width, int height, byte[] rgbaData, boolean isNv21, int rotate);

    public native byte[] convertRGBAtoNV21(byte[] data, int width, int height);

    public native void convertNV21ToNV12(byte[] data, int width, int height, byte[] result);

    public native void mirrorNV21(byte[] data, int width, int height, byte[] result);

    public native void rotateNV21(byte[] data, int width, int height, byte[] result, int rotate);

    public native void resizeNV21(byte[] data, int width, int height, byte[] result, int dstWidth, int dstHeight);

    public native void rgbaToNV21(byte[] data, int width, int height, byte[] result);

    public native void RGBAtoNV21AndScale(byte[] data, int width, int height, byte[] result, int targetWidth, int targetHeight);

    public native void RGBAtoNV21AndRotateAndScale(byte[] data, int width, int height, byte[] result, int targetWidth,
                                                   int targetHeight, int rotate);

    public native DetectResultBean imageDetect(byte[] data, int width, int height, int top, int bottom, int left, int right,
                                               int rotate, String[] allowedLabel, int modelType);
}
