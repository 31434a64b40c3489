package ralsatro;

/**
 * providers of {@link Logger} implementations
 */
@FunctionalInterface
public interface LoggerProvider {

  /**
   * create a Logger implementation
   *
   * @param tag the tag for the Logger
   * @return logger
   */
  Logger createLogger(String tag);
}
