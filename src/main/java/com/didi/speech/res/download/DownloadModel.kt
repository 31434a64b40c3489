package com.didi.speech.res.download

/**
 * One speech resource of the download list: its type, where to fetch it, its md5 and version.
 * A zip is unpacked into the resource folder; modelConf names the model file inside it.
 */
data class DownloadModel(
    val resType: String = "",
    val url: String = "",
    val md5: String = "",
    val version: Int = 0,
    val zip: Boolean = false,
    val modelConf: String = ""
)
