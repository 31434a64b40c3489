// Stand-in for the OCR SDK's transformer interface (not served).
package transform;

public interface Transformer<I, O> {
    O transform(I value);
}
