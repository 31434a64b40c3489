/*
 * A single static, non-final base URL that other code may reassign at runtime.
 */
package security;

public class SecurityConfig {

    public static String baseUrl = "https://security.example";

}
