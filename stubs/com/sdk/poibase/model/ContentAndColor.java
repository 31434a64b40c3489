// Stand-in for the POI SDK's models (not served): a text with its colour.
package com.sdk.poibase.model;

import java.io.Serializable;

public class ContentAndColor implements Serializable {
    public String content;
    public String color;
}
