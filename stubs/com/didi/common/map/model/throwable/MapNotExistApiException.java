// Stand-in for the map adapter's exception (map renderer, not rebuilt): the current map vendor lacks the called API.
package com.didi.common.map.model.throwable;

public class MapNotExistApiException extends Exception {

    public MapNotExistApiException(String message) {
        super(message);
    }
}
