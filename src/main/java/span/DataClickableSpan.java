/*
 * A clickable text span that draws in a fixed color with no underline and carries an optional data
 * value for the click handler. onClick does nothing here, so subclasses override it to react.
 */
package span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 自定义ClickableSpan,封装数据与默认点击事件
 * @param <T> 数据类型
 */
public class DataClickableSpan<T> extends ClickableSpan {

    public int color;
    /**
     * Stays null when the color-only constructor is used.
     */
    public T data;

    public DataClickableSpan(int color) {
        super();
        this.color = color;
    }

    public DataClickableSpan(T data, int color) {
        super();
        this.color = color;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the link color and underline that ClickableSpan applies by default with this
        // span's own color and no underline.
        ds.setUnderlineText(false);
        ds.setColor(this.color);
    }

    @Override
    public void onClick(@NonNull View widget) {

    }

}
