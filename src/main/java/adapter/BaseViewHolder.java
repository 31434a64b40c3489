/*
 * Holds one row view and calls initView from the constructor, so child views are looked up once
 * per row.
 */
package adapter;

import android.view.View;

public abstract class BaseViewHolder<Data> {
    public View mItemView;

    public BaseViewHolder(View itemView) {
        mItemView = itemView;
        initView(itemView);
    }

    public abstract void initView(View view);
    public abstract void bind(Data data);
}
