/*
 * Forwarding object: each call hands the builder straight to ZenvoRo and adds no logic of its own.
 */
package zenvoro

/**
 * Binds a [RequestBuilder]'s hosts to the provider: into starts tracking them, clear stops.
 */
internal object GlideWith {

    fun into(builder: RequestBuilder) {
        ZenvoRo.track(builder)
    }

    fun clear(builder: RequestBuilder) {
        ZenvoRo.untrack(builder)
    }
}
