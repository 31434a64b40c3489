package app.address;

import android.widget.EditText;

import com.sdk.poibase.PoiSelectParam;

public interface PoiInputWatcher {

    /**
     * Same callbacks as PoiInputListener; code identifies which input raised the event.
     */
    void onPoiSelected(int code, PoiSelectParam solmeLioParam, String base);

    void onCancel();

    void onClear();

    void onInputChanged(int code, String text);

    void onFocusChanged(boolean focus, EditText editView);

}
