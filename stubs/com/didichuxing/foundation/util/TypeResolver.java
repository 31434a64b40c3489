// Stand-in for the foundation library's type helper (not served): runtime types of values.
package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeResolver {
    private TypeResolver() {
    }

    /** The runtime class of the value, or null for null. */
    public static Type getType(Object value) {
        return value == null ? null : value.getClass();
    }

    /** The class behind a type: itself, or the raw type of a parameterized type. */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return getRawType(((ParameterizedType) type).getRawType());
        }
        return null;
    }
}
