/*
 * Shows a list of messages as rows with sender, a shortened send time, title and HTML-rendered
 * content. Links in the content are rebuilt as clickable spans that toast the URL and open it with
 * an ACTION_VIEW intent, drawn in the hyperlink colour without underline. A long press on the
 * sender, date, title or row container hands the message's raw content to the item listener. The
 * list is kept by reference, so binding and item count always read the caller's current list.
 */
package com.velnedor.hita.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.cloudlib.data.model.MessageVO;
import com.velnedor.hita.R;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private Context context;
    private List<MessageVO> messageList;
    private MessageAdapterItemClickListener messageAdapterItemClickListener;

    public MessageListAdapter(Context context, List<MessageVO> messageList , MessageAdapterItemClickListener messageAdapterItemClickListener){
        this.context = context;
        this.messageList = messageList;
        this.messageAdapterItemClickListener = messageAdapterItemClickListener;
    }

    @NonNull
    @Override
    public MessageListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_ui_main_message_adapter, parent, false);
        return new MessageListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MessageListAdapter.ViewHolder holder, int position) {
        final MessageVO messageVO = messageList.get(position);
        holder.senderName.setText(messageVO.getSenderName());

        // parseDate keeps the text before "T" plus the first five characters after it, so
        // "AAAAThh:mm:ss" becomes "AAAA hh:mm"; a value without "T" throws.
        holder.sendDate.setText(parseDate(messageVO.getSendDate()));
        holder.title.setText(messageVO.getTitle());

        String content = messageVO.getContent();
        // Html.fromHtml collapses plain newlines, so each one is turned into a br tag first to
        // keep the message's line breaks.
        holder.content.setText(Html.fromHtml(content.replaceAll("\n", "<br>")));
        // Without LinkMovementMethod the clickable spans added below would not react to taps.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        // Only spanned text can carry URL spans, so the link rewrite runs only when the rendered
        // text is Spannable.
        if (holder.content.getText() instanceof Spannable) {
            holder.content.setText(parseContent((Spannable) holder.content.getText()));
        }

        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The listener gets no view and position 0; only the message content identifies
                // which row was pressed.
                messageAdapterItemClickListener.clickItem(null, 0, messageVO.getContent());
                // Returning false leaves the long press unconsumed, so the view's default
                // long-click handling still runs.
                return false;
            }
        };

        holder.senderName.setOnLongClickListener(onLongClickListener);
        holder.sendDate.setOnLongClickListener(onLongClickListener);
        holder.title.setOnLongClickListener(onLongClickListener);
        holder.messageListAdapterConstraintLayout.setOnLongClickListener(onLongClickListener);
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding only sets text and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout messageListAdapterConstraintLayout;
        TextView senderName, sendDate, title, content;
        public ViewHolder(View itemView) {
            super(itemView);
            messageListAdapterConstraintLayout = itemView.findViewById(R.id.message_list_adapter_constraint_layout);
            senderName = itemView.findViewById(R.id.sender_name);
            sendDate = itemView.findViewById(R.id.send_date);
            title = itemView.findViewById(R.id.title_lable);
            content = itemView.findViewById(R.id.content_label);
        }
    }

    public class ContextMenuInfo implements ContextMenu.ContextMenuInfo {

    }

    /**
     * Splits on "T" and cuts the time to hours and minutes; input needs at least one "T" and five
     * characters after it, or it throws.
     */
    private String parseDate(String str) {
        String[] strArray = str.split("T");
        return strArray[0] + " " + strArray[1].substring(0, 5);
    }

    /**
     * Copies the text, drops every span (including bold or other HTML styling), then puts a
     * ClickableSpan over the range of each original URLSpan.
     */
    private SpannableStringBuilder parseContent(Spannable spannableStr) {
        int length = spannableStr.length();
        int i = 0;
        // The URL spans and their ranges are read from the original text, because the copy is
        // cleared of spans before the loop.
        URLSpan[] spans = spannableStr.getSpans(i, length, URLSpan.class);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannableStr);
        spannableStringBuilder.clearSpans();
        for (final URLSpan url : spans) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Toast.makeText(context, url.getURL(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getURL()));
                    context.startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Colour comes from resources at draw time; turning off the underline
                    // overrides the ClickableSpan default.
                    ds.setColor(context.getResources().getColor(R.color.hyperlink_color));
                    ds.setUnderlineText(false);
                }
            };

            spannableStringBuilder.setSpan(clickableSpan, spannableStr.getSpanStart(url), spannableStr.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }
}
