// Stand-in for DRouter's store (not served): keeps the stored values in memory.
package com.didi.drouter.store;

/** A typed key of the store; keys are told apart by identity. */
public class sevengcrszp_2<T> {
}
