// Stand-in for the foundation IO SDK (not served): the text deserializer under its other name.
package com.didichuxing.foundation.io;

public class sevenmvzbwfspa_2 extends StringDeserializer {
}
