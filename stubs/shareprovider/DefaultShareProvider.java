// Stand-in for the share SDK's default provider (not served): the provider the share config uses when the app names no other.
package shareprovider;

/** The SDK's own share provider. */
public class DefaultShareProvider {
}
