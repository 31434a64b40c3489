/*
 * Timeout error classed as fatal by extending DRNFatalException with a message.
 */
package com.didi.drn.exception

class DRNTimeOutException(msg: String): DRNFatalException(msg)
