// Stand-in for the OCR SDK's DoorGod model (not served): the server's reply envelope around a result.
package com.didichuxing.security.ocr.doorgod.model;

public class DoorGodResponse<T> {
    public int code;
    public String message;
    public T data;
}
