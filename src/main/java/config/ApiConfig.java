package config;

/**
 * The map API key; route points and way points come from a route proxy only while one is set.
 */
public class ApiConfig {
    public static String apiKey;
}
