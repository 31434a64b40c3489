// Stand-in for DRouter's store (not served): keeps the stored values in memory.
package com.didi.drouter.store;

/** An owner that services are bound to in the store. */
public interface sevenzuthmfa_2 {
}
