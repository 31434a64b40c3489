// Stand-in for the foundation Gson adapter (not served): JSON body serializer under the name CityService gives it.
package com.didichuxing.foundation.gson;

public class PushPacket<T> extends sevenghhjmhuqj_2<T> {
}
