package ralsatro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Create Logger implementations by given tags
 */
public final class LoggerFactory {

  @Nullable
  public static LoggerProvider factory = null;

  /**
   * default method to create Logger implementations
   *
   * @param tag Logger tags
   * @return Logger implementation
   */
  @NonNull
  public static Logger createDefaultLogger(String tag) {
    // Also replaces any installed provider, so later getLogger calls use this default.
    factory = new LoggerProvider() {
      @Override
      public Logger createLogger(String tag) {
        return new logimpl.DefaultLogger(tag);
      }
    };
    return factory.createLogger(tag);
  }

  /**
   * @param provider custom {@link LoggerProvider}
   */
  public static void setProvider(@Nullable LoggerProvider provider) {
    factory = provider;
  }

  /**
   * get Logger implementations
   *
   * @param tag the tag for Logger
   * @return Logger implementation
   */
  @NonNull
  public static Logger getLogger(String tag) {
    // Falls back to the default logger when no provider is set or it returns null, so the result
    // is never null.
    final Logger logger = factory != null ? factory.createLogger(tag) : null;
    return logger != null ? logger : createDefaultLogger(tag);
  }
}
