/*
 * Loads options for a named model through the ModelOptionLoader base class and exposes the first
 * one that was loaded.
 */
package vdr;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.aoe.model.ModelOption;

public class ModelOptionResolver extends loader.ModelOptionLoader<String, String> {

  public ModelOptionResolver(@NonNull Context context, @NonNull String modelName,
      @NonNull String... options) {
    super(context, modelName, options);
  }

  /**
   * Returns the first entry of the inherited modelOptions list, or null when that list is empty.
   */
  @Nullable
  public ModelOption getModelOption() {
    if (modelOptions.size() > 0) {
      return modelOptions.get(0);
    }
    return null;
  }
}
