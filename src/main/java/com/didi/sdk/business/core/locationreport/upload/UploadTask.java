/*
 * The base of every upload job; the controller calls execute once per request.
 */
package com.didi.sdk.business.core.locationreport.upload;

import android.content.Context;
import android.os.Bundle;

/**
 * An upload job registered with {@code @TaskRegistration(alias = action)}; UploadServiceController
 * runs it on the upload thread with the arguments of the request.
 */
public abstract class UploadTask {

    /**
     * Runs on the single upload thread, so a long execute delays every later request.
     */
    public abstract void execute(Context context, Bundle args);
}
