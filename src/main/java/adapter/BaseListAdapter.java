/*
 * Android list adapter that keeps a list of items and reuses row views: each view carries its
 * BaseViewHolder in its tag, so subclasses only supply createViewHolder and the holder's binding.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<Data> extends BaseAdapter {

    public List<Data> items;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows until setItems supplies one.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder<Data> holder;
        // Only a fresh view needs a new holder; a recycled view already carries the holder stored
        // in its tag below.
        if (convertView == null) {
            holder = createViewHolder(position, parent);
        }else {
            holder = (BaseViewHolder<Data>) convertView.getTag();
        }
        holder.bind((Data) getItem(position));
        holder.mItemView.setTag(holder);
        return holder.mItemView;
    }

    public void setItems(List<Data> items) {
        this.items = items;
        // The list is kept by reference, and this call makes the attached view redraw with it.
        notifyDataSetChanged();
    }

    public abstract BaseViewHolder<Data> createViewHolder(int pos, ViewGroup parent);
}
