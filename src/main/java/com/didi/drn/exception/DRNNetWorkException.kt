/*
 * DRNException subtype for network errors; it is not classed as fatal.
 */
package com.didi.drn.exception

class DRNNetWorkException(msg: String): DRNException(msg)
