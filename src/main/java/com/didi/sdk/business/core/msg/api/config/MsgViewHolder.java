/*
 * Abstract RecyclerView holder for HomeMsg items: subclasses must implement bind to fill the view
 * for a message and its position, and may override bindExtras, which does nothing by default.
 */
package com.didi.sdk.business.core.msg.api.config;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.util.HashMap;

public abstract class MsgViewHolder extends RecyclerView.ViewHolder {

    public MsgViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(HomeMsg homeMsg, int position);

    public void bindExtras(HashMap<String, Object> exts) {

    }

}
