// Stand-in for the foundation RPC SDK (not served): the serializer that writes the request body.
package com.didichuxing.foundation.rpc.annotation;

import com.didichuxing.foundation.io.sevenvcclib_2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface Serialization {
    Class<? extends sevenvcclib_2> value();
}
