/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package stub;

public class EmptyStub {
}
