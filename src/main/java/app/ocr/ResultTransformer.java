/*
 * Marker base for transformers that map one recognized string to another.
 */
package app.ocr;

import transform.Transformer;

public abstract class ResultTransformer implements Transformer<String, String> {

}
