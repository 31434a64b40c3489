/*
 * Shared string keys for OCR card results: the number, valid date, code and their confidences, an
 * image upload URL, bounding-box edges for the number, the date and the whole card, and a tracking
 * event name.
 */
package app.ocr;

public interface CardOcrKeys {
    String CARD_NUM = "card_num";
    String CARD_VALID_DATE = "card_valid_date";
    String CARD_CODE = "card_code";
    String CARD_CONF = "card_conf";

    String CARD_NUM_CONF = "card_num_conf";
    String CARD_VALID_DATE_CONF = "card_valid_date_conf";

    String IMAGE_UPLOAD_URL = "image_upload_url";

    /**
     * Each region has a min/max pair of x and y values that give its box edges.
     */
    String CARD_NUM_X_MIN = "card_num_x_min";
    String CARD_NUM_X_MAX = "card_num_x_max";
    String CARD_NUM_Y_MIN = "card_num_y_min";
    String CARD_NUM_Y_MAX = "card_num_y_max";

    String CARD_VALID_DATE_X_MIN = "card_valid_date_x_min";
    String CARD_VALID_DATE_X_MAX = "card_valid_date_x_max";
    String CARD_VALID_DATE_Y_MIN = "card_valid_date_y_min";
    String CARD_VALID_DATE_Y_MAX = "card_valid_date_y_max";

    String CARD_X_MIN = "card_x_min";
    String CARD_X_MAX = "card_x_max";
    String CARD_Y_MIN = "card_y_min";
    String CARD_Y_MAX = "card_y_max";

    /**
     * 银行卡扫描埋点
     */
    String AOE_EVENT_PROCESS_BANKCARD_OCR = "aoe_event_process_bankcard_ocr";
}
