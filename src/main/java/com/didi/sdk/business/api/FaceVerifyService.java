/*
 * A caller gets the implementation from instance(), calls init with a FaceSession, and then starts
 * one flow with its parameter and a callback that hears the outcome. canVerify lets a caller check
 * a VerifyParam before startVerify. All parameter, result and callback types of these flows are
 * declared here.
 */
package com.didi.sdk.business.api;

/**
 * The face service: liveness, recognition, checks and verifications of the driver's face by the
 * face host. The implementation is found through the service registry.
 */
public interface FaceVerifyService {

    /** The registered implementation, or null without one. */
    static FaceVerifyService instance() {
        // The lookup runs again on every call, so a caller that uses the service often can keep
        // the returned object.
        return serviceloader.ServiceLoader.load(FaceVerifyService.class).get();
    }

    void init(FaceSession session);

    FaceSession getSession();

    void startLiveness(FaceParam param, LivenessCallback callback);

    void startFaceRecognition(FaceParam param, FaceCallback callback);

    void startFaceCheck(CheckParam param, CheckCallback callback);

    boolean canVerify(VerifyParam param);

    void startVerify(VerifyParam param, VerifyCallback callback);

    /** A face capture asked for. */
    class FaceParam {
    }

    /** A face check asked for. */
    class CheckParam {
    }

    /** A verification asked for: the business code and the face session of the server. */
    class VerifyParam {
        /**
         * Both fields are final and set only in the constructor, so a VerifyParam, and the Request
         * that extends it, cannot change once made.
         */
        private final int bizCode;
        private final String faceSession;

        public VerifyParam(int bizCode, String faceSession) {
            this.bizCode = bizCode;
            this.faceSession = faceSession;
        }

        public int getBizCode() {
            return bizCode;
        }

        public String getFaceSession() {
            return faceSession;
        }
    }

    /** The outcome of a verification. */
    class VerifyResult extends FaceVerifyApi.Result {
        /**
         * Adds nothing to FaceVerifyApi.Result; success is all a verification reports.
         */
        public VerifyResult(boolean success) {
            super(success);
        }
    }

    /** Told the liveness score. */
    interface LivenessCallback {
        void onResult(int score);
    }

    /** Told the outcome of a face capture. */
    interface FaceCallback {
    }

    /** Told the outcome of a face check. */
    interface CheckCallback {
    }

    /** Told the outcome of a verification. */
    interface VerifyCallback {
        void onResult(VerifyResult result);
    }
}
