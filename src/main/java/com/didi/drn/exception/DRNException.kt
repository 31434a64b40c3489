package com.didi.drn.exception

/**
 * Base of the DRN errors; fatal, soft and network errors extend it.
 */
open class DRNException(msg: String) : Exception(msg)
