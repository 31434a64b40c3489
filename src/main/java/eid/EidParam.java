/*
 * Plain mutable holder of an eID read's inputs; unset fields stay zero or null.
 */
package eid;

/**
 * What an eID read is started with.
 */
public class EidParam {
    public int bizCode;
    public String oneId;
    public String token;
    public String style;
    public String scene;
    public int secBizCode;
}
