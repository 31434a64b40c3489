// Stand-in for the identity-collect SDK's guide-page config (not served): the cards of a guide and its colours.
package com.didi.safety.onesdk.business.model;

import java.util.List;

public class GuideResponseResult {

    /** One card (document side) the guide asks for. */
    public static class Card {
        /** Description of the card shown in tips. */
        public String cardImgDesc;
        /** Algo type of the card (the label the detector must find). */
        public int algoType;
        public boolean algoModelSwitch;
        public boolean screenModelSwitch;
        public float screenLicenseScore;
        /** Minimum detection confidence. */
        public float dectConf;
        public float blurThreshold;
        public float reflectiveScore;
        /** Size scores at or below toFarScore are too far, at or above toCloseScore too close. */
        public float toFarScore;
        public float toCloseScore;
        public String cardName;
        public String hintWritingTitle;
        /** Picture of the card the guide shows. */
        public String previewUrl;
        /** Cards that may be collected instead when this one fails. */
        public List<String> backupCard;
        public ViewColor viewColor = new ViewColor();
    }

    /** The guide page's colours. */
    public static class ViewColor {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
