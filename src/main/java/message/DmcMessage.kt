/*
 * Wraps a push message and decodes its data field with Gson into the type that the listener's
 * class declares as its DmcListener type argument. That type is found by reflection over the class
 * hierarchy.
 */
package message

import com.google.gson.Gson
import dmc.DmcListener
import org.json.JSONObject
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A DMC push message `{"type": <msg type>, "data": <payload>}` as handed to [listener]: its
 * payload decoded as the listener's [T], null when the message carries none.
 */
class DmcMessage<T>(val data: JSONObject, listener: DmcListener<T>) {

    /**
     * optInt gives 0 when type is missing or not numeric.
     */
    val msgType: Int = data.optInt("type")

    @Suppress("UNCHECKED_CAST")
    val payload: T? = decodePayload(data.opt("data"), listener, DmcListener::class.java) as T?
}

/**
 * [raw] (JSON text or a JSON value) decoded as the type argument that [listener]'s class gives
 * [listenerType]; null when there is no payload or the type is not known.
 */
fun decodePayload(raw: Any?, listener: Any, listenerType: Class<*>): Any? {
    if (raw == null || raw == JSONObject.NULL) return null
    val type = payloadType(listener.javaClass, listenerType) ?: return null
    // A JSON object or array is turned back into text before Gson parses it.
    return Gson().fromJson<Any>(if (raw is String) raw else raw.toString(), type)
}

private fun payloadType(cls: Class<*>, listenerType: Class<*>): Type? {
    var current: Class<*>? = cls
    while (current != null) {
        // At each level the interfaces and then the superclass are checked, and the first
        // parameterized one assignable to listenerType supplies its first type argument.
        for (type in current.genericInterfaces + listOfNotNull(current.genericSuperclass)) {
            // Example: a class implementing DmcListener<Order> yields Order, while a raw
            // implementation yields null and the payload stays null.
            if (type is ParameterizedType && listenerType.isAssignableFrom(type.rawType as Class<*>)) {
                return type.actualTypeArguments[0]
            }
        }
        current = current.superclass
    }
    return null
}
