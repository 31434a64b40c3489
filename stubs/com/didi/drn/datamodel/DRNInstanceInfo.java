// Stand-in for the DRN instance info (not served): the key of a cached React instance.
package com.didi.drn.datamodel;

/** Describes one React instance. */
public class DRNInstanceInfo {
}
