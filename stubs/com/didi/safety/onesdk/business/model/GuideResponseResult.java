// Stand-in for the identity-collect SDK's guide-page config (not served): the cards of a guide and its colours.
package com.didi.safety.onesdk.business.model;

public class GuideResponseResult {

    /** One card (document side) the guide asks for. */
    public static class Card {
    }

    /** The guide page's colours. */
    public static class ViewColor {
    }
}
