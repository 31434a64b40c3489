// Stand-in for the message-gate SDK's pushed message (not served): carries the parsed payload.
package rg

/**
 * One pushed message; data is the payload parsed into the receiver's type, or null.
 */
class DmcMsg<T>(val data: T?)
