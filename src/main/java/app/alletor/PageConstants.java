/*
 * String keys naming four app pages; PageDef restricts annotated String values to exactly these
 * keys.
 */
package app.alletor;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PageConstants {

    public static final String departureConfirmPage = "departure_confirm_page";// 出发确认页面

    public static final String mainPage = "main_page";

    public static final String waitRspPage = "wait_rsp_page";//等待应答页
    public static final String passengerShareTrackPage = "passenger_share_track_page"; //乘客分享轨迹页

    /**
     * SOURCE retention drops the annotation after compilation, so only lint and IDE tooling
     * enforce the allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({mainPage, departureConfirmPage, waitRspPage, passengerShareTrackPage})
    public @interface PageDef {

    }

}
