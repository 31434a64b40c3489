package app.hybrid

/** The error of a failed web resource load. */
interface WebResourceError
