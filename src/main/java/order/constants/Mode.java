/*
 * Three named integer mode constants, valued 0 to 2, with no behaviour.
 */
package order.constants;

public interface Mode {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
}
