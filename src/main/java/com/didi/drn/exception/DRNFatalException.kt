/*
 * Base for fatal-category exceptions; open so DRNTimeOutException can extend it.
 */
package com.didi.drn.exception

open class DRNFatalException constructor(msg: String) : DRNException(msg)
