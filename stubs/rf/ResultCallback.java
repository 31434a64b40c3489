// Stand-in for the OCR SDK (not served): told the result of an OCR run.
package rf;

public interface ResultCallback {
    void onResult(ResultData data);
}
