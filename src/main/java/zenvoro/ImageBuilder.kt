package zenvoro

/** The helper-side name of [RequestBuilder]. */
typealias ImageBuilder = RequestBuilder

/** The helper-side name of [GlideRequest]. */
typealias ImageRequestBuilder<R> = GlideRequest<R>
