// Stand-in for the foundation codec SDK (not served): a deserializer that reads a reply as a stream.
package com.didichuxing.foundation.codec;

import com.didichuxing.foundation.io.Deserializer;

public abstract class StreamDeserializer implements Deserializer<Object> {
}
