package app.hybrid

/** Takes one value that a web view hands back (e.g. the files picked in a chooser). */
interface ValueCallback<T>
