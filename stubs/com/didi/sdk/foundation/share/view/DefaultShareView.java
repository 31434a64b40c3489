// Stand-in for the share SDK's default share view (not served): the plain view that offers a share.
package com.didi.sdk.foundation.share.view;

/** The default share view. */
public class DefaultShareView {
}
