package wi0;

/**
 * Base of the package's Kotlin file facades; holds no members.
 */
public class BaseFacade {
}
