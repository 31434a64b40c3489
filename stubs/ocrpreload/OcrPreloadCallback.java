// Stand-in for the OCR SDK (not served): told when the OCR models have preloaded.
package ocrpreload;

public interface OcrPreloadCallback {
}
