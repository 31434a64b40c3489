package bb

/** A web client item that passes every callback on to the next item of the chain. */
open class BaseWebClient : FunctionItem()
