// Stand-in for the OCR SDK's filter interface (not served).
package filter;

public interface Filter<T> {
    /** True drops the value. */
    boolean isFiltered(T value);
}
