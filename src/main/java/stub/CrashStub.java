/*
 * An empty class with no members, which provides only the type name CrashStub.
 */
package stub;

public class CrashStub {
}
