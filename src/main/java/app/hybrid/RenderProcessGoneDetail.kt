package app.hybrid

/** Why a web view's render process went away. */
interface RenderProcessGoneDetail
