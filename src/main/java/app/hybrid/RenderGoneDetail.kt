/*
 * Adds a single query to RenderProcessGoneDetail: whether the render process crashed.
 */
package app.hybrid

/** Why a web view's render process went away, as the engine's clients read it. */
interface RenderGoneDetail : RenderProcessGoneDetail {
    fun didCrash(): Boolean
}
