/*
 * Receives the outcome of a face verification as one success flag.
 */
package com.didi.sdk.business.core.carstatus.api.interfaces

interface IDiFaceVerifyResultCallback {

    fun onResult(success: Boolean)
}
