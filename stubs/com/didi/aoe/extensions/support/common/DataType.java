// Stand-in for the on-device inference SDK's tensor data types (not served).
package com.didi.aoe.extensions.support.common;

/**
 * Element type of a tensor.
 */
public enum DataType {
    FLOAT32,
    INT32,
    UINT8,
    INT64,
    STRING
}
