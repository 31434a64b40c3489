package com.didi.speech.res.store

/** A stored assistant resource: its folder, version and the model file inside the folder. */
data class AssistantRes(val path: String, val version: Int, val modelConf: String)
