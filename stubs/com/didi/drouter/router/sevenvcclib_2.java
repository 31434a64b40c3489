// Stand-in for DRouter (not served): a service that can be bound in the store.
package com.didi.drouter.router;

/** A service that can be bound to an owner in the store. */
public interface sevenvcclib_2 {
}
