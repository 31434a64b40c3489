package com.didi.tools.ultron.loader

/** Receives the loader's events for reporting. */
interface Reporter
