/*
 * Declares the sign-in outcome types: a callback told of success or failure, each time with a
 * Result naming the user.
 */
package com.didi.sdk.business.api;

/**
 * The outcome of a sign-in request.
 */
public interface LoginManager {
    /** Told whether the sign-in succeeded. */
    interface Callback {
        void onSuccess(Result result);

        void onFail(Result result);
    }

    /** The user a sign-in was for. */
    class Result {
        public final String userId;

        public Result(String userId) {
            this.userId = userId;
        }
    }
}
