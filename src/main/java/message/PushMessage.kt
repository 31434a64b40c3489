package message

/**
 * A push message as handed to a push listener: its payload decoded as [T], null when the push
 * carried none.
 */
class PushMessage<T>(val payload: T?)
