/*
 * Request is a VerifyParam put together step by step. Its constructor is package-private, so code
 * outside this package can get one only through Builder. Result holds a single flag, which
 * FaceVerifyService.VerifyResult extends.
 */
package com.didi.sdk.business.api;

/**
 * A face verification as the business side asks for it: the request (business code and face
 * session of the server) and whether it passed.
 */
public interface FaceVerifyApi {

    /** The verification asked for. */
    class Request extends FaceVerifyService.VerifyParam {
        Request(int bizCode, String faceSession) {
            super(bizCode, faceSession);
        }

        public static class Builder {
            private int bizCode;
            private String faceSession;

            public Builder bizCode(int bizCode) {
                this.bizCode = bizCode;
                return this;
            }

            public Builder faceSession(String faceSession) {
                this.faceSession = faceSession;
                return this;
            }

            /**
             * Fields that were never set stay 0 and null. Every build call makes a new Request
             * from the builder's current values.
             */
            public Request build() {
                return new Request(bizCode, faceSession);
            }
        }
    }

    /** Whether the face passed. */
    class Result {
        public final boolean success;

        public Result(boolean success) {
            this.success = success;
        }
    }
}
