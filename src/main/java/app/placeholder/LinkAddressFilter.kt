/*
 * A single check that an implementation applies to a link's properties, which may be null.
 */
package app.placeholder

import android.net.LinkProperties

/**
 * A check on the addresses of a network link.
 */
internal interface LinkAddressFilter {
    fun accept(properties: LinkProperties?): Boolean
}
