/*
 * A single-method callback through which a caller hands over a string to be printed.
 */
package e2;

public interface LogPrinter {
    void print(String str);
}
