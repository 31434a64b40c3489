package com.didi.tools.ultron.loader

/** The load callback under the name the detection SDK's callers use. */
interface sevenvcclib_2 : LoadCallback
