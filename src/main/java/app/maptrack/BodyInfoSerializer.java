package app.maptrack;

import com.didichuxing.foundation.gson.sevenghhjmhuqj_2;

/**
 * Writes the text-search body (the BodyInfo under the key "p") as JSON, the content type that
 * PoiRpcService.textSearchWithBody signs with.
 */
public class BodyInfoSerializer extends sevenghhjmhuqj_2<Object> {
}
