package com.didi.sdk.keyreport.permission

/** The permissions whose purpose the report pages explain in an overlay. */
enum class Permisssion {
    LOCTION,
    CAMERA,
    CONTACT,
    EXTERNAL_STORAGE,
    RECORD_AUDIO
}
