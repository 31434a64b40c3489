/*
 * Reads the whole stream into one string with StringDeserializer, then parses that string as a
 * single JSON object.
 */
package network;

import com.didichuxing.foundation.io.Deserializer;
import com.didichuxing.foundation.io.StringDeserializer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a cashier reply as a JSONObject.
 */
public class JsonObjectDeserializer implements Deserializer<JSONObject> {

    @Override
    public JSONObject deserialize(InputStream in) throws IOException {
        try {
            return new JSONObject(new StringDeserializer().deserialize(in));
        } catch (JSONException e) {
            // Wrapping the JSONException fits the declared IOException, so a reply that is not a
            // JSON object surfaces as an I/O failure with the parse error as its cause.
            throw new IOException(e);
        }
    }
}
