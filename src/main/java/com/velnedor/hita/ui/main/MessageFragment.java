/*
 * Shows messages in a pull-to-refresh list and lets the user copy a message's text through a
 * context menu. Each resume or swipe starts a MessagePageAsyncTask, whose returnData callback
 * fills messageList, sorts it newest first and binds a fresh MessageListAdapter. That adapter gets
 * this fragment as its click listener, so clickItem stores the chosen text in listContext.
 * Choosing the context menu entry then copies that stored text to the clipboard.
 */
package com.velnedor.hita.ui.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.hita.R;
import com.velnedor.hita.cloud.async.MessagePageAsyncTask;
import com.velnedor.hita.cloud.async.MessagePageAsyncTaskListener;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The messages fragment for main menu
 */
public class MessageFragment extends UIFragment implements MessageAdapterItemClickListener{
    //
    // DEFINE
    //
    private RecyclerView enoteListRecycleView;
    /**
     * Drives the pull-to-refresh spinner, which syncIES turns on and the sync callbacks turn off.
     */
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Text of the last clicked message, read later when a context menu item is chosen.
     */
    private String listContext;
    /**
     * Shared by each sync: cleared when a sync starts and filled by its returnData callback.
     */
    private List<MessageVO> messageList = new ArrayList<>();
    /**
     * Incremented on each sync; data from older syncs is ignored.
     */
    private int syncGeneration;
    /**
     * Keeps the list and swipe layout references that onResume and syncIES use later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //
        // Inflate the layout for this fragment
        //
        View view = inflater.inflate(R.layout.fragment_ui_main_enote, container, false);
        this.enoteListRecycleView = (RecyclerView)view.findViewById(R.id.enote_list_recycle_view);
        this.mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        //
        // Set toolbar title for updating
        //
        LayoutParameter layoutParameterCopy = getLayoutParameterCopy();


        //
        // Set title with layout parameter Copy for freeze data
        //
        layoutParameterCopy.title = getResources().getString(R.string.message_title_label);


        //
        // Update layout parameter
        //
        setLayoutParameter(layoutParameterCopy);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Drops the views of the earlier list before a new sync fills it again.
        this.enoteListRecycleView.removeAllViews();
        syncIES();
            //
            // Set refresh listener
            //
            mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                // Set on every resume, and each call replaces the listener set before.
                @Override
                public void onRefresh() {
                    syncIES();
                }
            });


            //
            // Set colors
            //
            mSwipeLayout.setColorSchemeResources(
                    android.R.color.holo_red_light,
                    android.R.color.holo_blue_light,
                    android.R.color.holo_green_light,
                    android.R.color.holo_blue_dark,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_red_dark,
                    android.R.color.holo_purple,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_bright,
                    android.R.color.holo_orange_light);


            //
            // Set background color
            //
            int translucentGrey = Color.parseColor("#AAEEEEEE");
            // The colour string is ARGB, so its first byte sets the alpha, which makes the grey
            // partly see-through.
            mSwipeLayout.setProgressBackgroundColorSchemeColor(translucentGrey);

    }

    private void syncIES() {
        messageList.clear();
        // Each sync takes the next number, and its callback keeps it. Example: a first sync takes
        // 1, and a swipe made while it runs takes 2. When the first task's data arrives later, 1
        // != 2, so it is dropped.
        final int generation = ++syncGeneration;
        mSwipeLayout.setRefreshing(true);
        new MessagePageAsyncTask(new MessagePageAsyncTaskListener() {
            @Override
            public void onSyncSuccess(Object response) {
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onSyncFailed(Exception e) {
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void returnData(String type, List<MessageVO> messageVOList) {
                // Stops a slower, older sync from adding its messages to the list the newer sync
                // owns.
                if (generation != syncGeneration) {
                    return;
                }
                messageList.addAll(messageVOList);
                Collections.sort(messageList, new Comparator<MessageVO>() {
                    @Override
                    public int compare(MessageVO o1, MessageVO o2) {
                        // Compares o2 to o1, which reverses the order. If message B was sent after
                        // message A, compare(A, B) is greater than zero, so B is listed first.
                        return o2.getSendDate().compareTo(o1.getSendDate());
                    }
                });
                enoteListRecycleView.removeAllViews();
                // A new layout manager and adapter are built on each delivery, so the list shows
                // the sorted messageList in full.
                enoteListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
                MessageListAdapter rad = new MessageListAdapter(getActivity(),messageList,MessageFragment.this);
                enoteListRecycleView.setAdapter(rad);
                // Long-pressing the list now calls onCreateContextMenu below.
                registerForContextMenu(enoteListRecycleView);
            }

        }).execute();
    }

    @Override
    public void clickItem(ConstraintLayout messageListAdapterConstraintLayout, int position, String context) {
        // Overwritten on each click, so only the most recent item's text is kept.
        listContext =context;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Copies listContext for any menu item chosen, since the item's id is not checked.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text",listContext);
        clipboard.setPrimaryClip(clip);
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Uses the long-pressed view's id as the menu item id, with one entry in group 0.
        menu.add(0, v.getId(), 0, getActivity().getResources().getString(R.string.message_copy_text));
    }


}
