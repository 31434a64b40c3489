// Stand-in for the UI kit's button styler (not served): puts the background on the button; the kit's press-effect style number has no effect here.
package im;

import android.view.View;

public final class ButtonStyler {

    private ButtonStyler() {
    }

    public static void apply(View view, int backgroundRes, boolean selected, int style) {
        if (view == null) {
            return;
        }
        view.setBackgroundResource(backgroundRes);
        view.setSelected(selected);
    }
}
