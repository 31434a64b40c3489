/*
 * Single-method interface; implementations decide where the payload comes from.
 */
package te0;

/**
 * What a request is aimed at; its payload is the JSON the request starts from.
 */
public interface Target {
    String getPayload();
}
