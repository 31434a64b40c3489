/*
 * Generic one-method conversion from a non-null value of type T to a value of type P.
 */
package converter;

import androidx.annotation.NonNull;

public interface Converter<T, P> {
  P convert(@NonNull T t);
}
