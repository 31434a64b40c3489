/*
 * Three named integer flag constants, valued 0 to 2, with no behaviour.
 */
package order.constants;

public interface Flags {
    int FLAG_0 = 0;
    int FLAG_1 = 1;
    int FLAG_2 = 2;
}
