package app.hybrid

/** The answer to a JS prompt dialog. */
interface LocationConfig
