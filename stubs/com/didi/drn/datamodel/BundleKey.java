// Stand-in for the DRN bundle key (not served): names one JS bundle.
package com.didi.drn.datamodel;

/** A bundle by name. */
public class BundleKey {
}
