package com.didi.speech.res.store

/** A stored TTS resource: the folder holding it and its version. */
data class TTSRes(val path: String, val version: Int)
