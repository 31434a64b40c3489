/*
 * Shows the driver's message box as a bare RecyclerView fed by a MsgViewModel. onCreate connects
 * the model's message LiveData to MsgAdapter and calls reload for the first page. A scroll
 * listener asks for the next page once the list can't scroll further down and the model's
 * more-type says more can load. Both kinds of request go through bindParams with one shared
 * ParamsManager, whose page number decides which page scrolling asks for next. A static weak
 * reference to the live instance lets notifyCallDismissed reload the open box from elsewhere, and
 * onDestroy drops that reference.
 */
package com.didi.sdk.business.core.msg.msgbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.msg.api.config.MsgConfig;
import com.didi.sdk.business.core.msg.api.config.MsgViewHolder;
import com.didi.sdk.business.core.msg.api.config.MsgViewHolderFactory;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.pager.MsgViewModel;
import msgcount.MsgCount;
import msgparams.ParamsManager;
import msgparams.RequestParams;

/**
 * The message box: the driver's messages as the server pages them, loaded through
 * {@link MsgViewModel}; the next page loads when the list is scrolled to its end while more are
 * offered. Rows come from the app's view factory in {@link MsgConfig}; a type it does not build
 * shows as title and text.
 */
public class MsgBoxActivity extends AppCompatActivity {
    /** The tab type of the pages asked for. */
    private static final int TAB_TYPE = 0;
    /**
     * The instance last created, held weakly so this static field does not keep a finished
     * activity in memory; it is set in onCreate and cleared in onDestroy only while it still
     * points to that instance.
     */
    private static WeakReference<MsgBoxActivity> shown = new WeakReference<>(null);

    /**
     * Owns the list the rows show; the whole list is replaced each time the model's list changes.
     */
    private final MsgAdapter adapter = new MsgAdapter();
    /**
     * Shared by every request of this screen; scrolling asks for its page number plus one.
     */
    private final ParamsManager params = new ParamsManager();
    private MsgViewModel model;
    /** The page last asked for by scrolling, so that one page is not asked for twice. */
    private int requestedPage;

    public static void start(Context context) {
        Intent intent = new Intent(context, MsgBoxActivity.class);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task, so the flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A call's screen closed over the box: the messages that came meanwhile are shown. */
    public static void notifyCallDismissed() {
        MsgBoxActivity activity = shown.get();
        // A box that is already closing is not reloaded, since its model and list are about to go.
        if (activity != null && !activity.isFinishing()) {
            activity.reload();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        // Taken from ViewModelProvider, so the same model and the pages it loaded survive a
        // configuration change.
        model = new ViewModelProvider(this).get(MsgViewModel.class);
        // Each emission replaces the whole adapter list; a null list shows as empty.
        model.getHomeMsgList().observe(this, adapter::setMsgs);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                int next = params.getPageNumber() + 1;
                // Asks only at the bottom of the list, once per page number, and only while the
                // model's more-type equals SHOW_LOAD_MORE. Example: with page number 2, next is 3.
                // The first scroll event at the end asks for page 3 and stores it. Later events at
                // the end ask for nothing until the page number moves on.
                if (!view.canScrollVertically(1) && next != requestedPage
                        && MsgViewModel.SHOW_LOAD_MORE.equals(model.getMoreType().getValue())) {
                    requestedPage = next;
                    model.bindParams(params, new RequestParams(TAB_TYPE, 1, next));
                }
            }
        });
        // Set before reload, so a call screen dismissed from now on reaches this instance.
        shown = new WeakReference<>(this);
        reload();
    }

    @Override
    protected void onDestroy() {
        // A newer box may already have replaced the reference, so only this instance's own entry
        // is cleared.
        if (shown.get() == this) {
            shown.clear();
        }
        super.onDestroy();
    }

    /** Asks the server for the first page again; the list shows it when it comes. */
    public void reload() {
        // Reset so that scrolling may ask for any page again, even one it asked for before the
        // reload.
        requestedPage = 0;
        model.bindParams(params, new RequestParams(TAB_TYPE, 0, 1));
    }

    public List<HomeMsg> getShownMsgs() {
        // Returns the adapter's own list, not a copy, so its contents change when the next list
        // arrives.
        return adapter.msgs;
    }

    static final class MsgAdapter extends RecyclerView.Adapter<MsgViewHolder> implements MsgViewHolderFactory.CallBack {
        final List<HomeMsg> msgs = new ArrayList<>();

        /**
         * Copies the items into the adapter's list, so later changes to the given list don't reach
         * the rows, then redraws every row.
         */
        void setMsgs(List<HomeMsg> newMsgs) {
            msgs.clear();
            if (newMsgs != null) {
                msgs.addAll(newMsgs);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // The message type doubles as the view type, which the factory receives in
            // onCreateViewHolder to pick a row layout.
            return msgs.get(position).mMsgType;
        }

        @NonNull
        @Override
        public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MsgViewHolderFactory factory = MsgConfig.getInstance().getViewFactory();
            // With no factory configured, or a factory that returns null for this type, the row
            // falls back to a TextHolder over a bare TextView.
            MsgViewHolder holder = factory == null ? null : factory.createViewHolder(parent, viewType, this);
            return holder != null ? holder : new TextHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
            holder.bind(msgs.get(position), position);
        }

        @Override
        public int getItemCount() {
            return msgs.size();
        }

        @Override
        public void onMsgCount(@NonNull MsgCount msgCount) {
        }
    }

    static final class TextHolder extends MsgViewHolder {
        TextHolder(View itemView) {
            super(itemView);
        }

        /**
         * Shows the text alone when there is no title, and otherwise the title, a line break and
         * the text. For example, title "Notice" and text "Hi" show as two lines.
         */
        @Override
        public void bind(HomeMsg homeMsg, int position) {
            ((TextView) itemView).setText(homeMsg.mTitle == null ? homeMsg.mText : homeMsg.mTitle + "\n" + homeMsg.mText);
        }
    }
}
