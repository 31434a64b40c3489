package app.orderselector.request

/**
 * How a grab request is to be made (for example the touch that started it); the StriveRequester
 * that sends the request reads it.
 */
interface RequestPolicy
