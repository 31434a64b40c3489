package com.didi.tools.ultron.loader

/** Listens to downloads of remote libraries; this build downloads none. */
interface DownloadListener
