/*
 * GET request handler that adds nothing to the GetRequestHandler behaviour it inherits.
 */
package com.didi.sdk.foundation.net.core

class SimpleGetRequestHandler: GetRequestHandler()
