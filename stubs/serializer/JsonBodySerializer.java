// Stand-in for the identity SDK's body serializer (not served): writes the request body as JSON.
package serializer;

import com.didichuxing.foundation.gson.sevenghhjmhuqj_2;

public class JsonBodySerializer extends sevenghhjmhuqj_2<Object> {
}
