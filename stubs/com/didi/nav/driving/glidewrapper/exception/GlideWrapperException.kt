// Stand-in for the Glide wrapper's exception (not served): carries Glide's load failure.
package com.didi.nav.driving.glidewrapper.exception

class GlideWrapperException(message: String?, cause: Throwable?) : Exception(message, cause)
