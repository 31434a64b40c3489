package qg

/**
 * Routes messages of the single type returned by type() to onMessage; the message may be null.
 */
internal interface MsgTypeHandler {
    /**
     * support message type.
     *
     * @return message type.
     */
    fun type(): Int

    /**
     * handle msg
     *
     * @param msg to handle.
     */
    fun onMessage(msg: String?)
}
