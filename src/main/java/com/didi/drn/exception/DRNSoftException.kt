/*
 * DRNException subtype carrying a message; it is not a DRNFatalException.
 */
package com.didi.drn.exception

class DRNSoftException(msg: String) : DRNException(msg)
