package app.hybrid

/** The answer to a JS alert or confirm dialog. */
interface JsResult
