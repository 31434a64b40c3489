package app.address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

public interface PoiInputListener {

    /**
     * code identifies which input triggered the event, and the same code is passed to
     * onInputChanged.
     */
    void onPoiSelected(int code, PoiSelectParam solmeLioParam, String base);

    void onCancel();

    void onClear();

    void onInputChanged(int code, String text);

    void onFocusChanged(boolean isFocus, EditText text);

}
