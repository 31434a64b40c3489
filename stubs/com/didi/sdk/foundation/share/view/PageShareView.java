// Stand-in for the share SDK's page share view (not served): the share view used while a share carries its page.
package com.didi.sdk.foundation.share.view;

/** The share view of a share that carries page information. */
public class PageShareView extends DefaultShareView {
}
