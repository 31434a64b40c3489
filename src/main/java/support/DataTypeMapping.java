/*
 * Maps each DataType constant, by its ordinal, to a case number from one to five. This gives a
 * switch over DataType an int array it can index directly.
 */
package support;

import com.didi.aoe.extensions.support.common.DataType;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, k = 3, mv = {1, 1, 16})
public final class DataTypeMapping {
  // Sized to the number of DataType constants, so any constant not set in the block below keeps
  // the value zero.
  public static final int[] $SwitchMap$com$didi$aoe$extensions$support$common$DataType =
      new int[DataType.values().length];

  static {
    $SwitchMap$com$didi$aoe$extensions$support$common$DataType[DataType.FLOAT32.ordinal()] = 1;
    $SwitchMap$com$didi$aoe$extensions$support$common$DataType[DataType.INT32.ordinal()] = 2;
    $SwitchMap$com$didi$aoe$extensions$support$common$DataType[DataType.UINT8.ordinal()] = 3;
    $SwitchMap$com$didi$aoe$extensions$support$common$DataType[DataType.INT64.ordinal()] = 4;
    $SwitchMap$com$didi$aoe$extensions$support$common$DataType[DataType.STRING.ordinal()] = 5;
  }
}
