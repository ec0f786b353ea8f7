/*
 * Shows a centered, cancelable dialog with no title bar and the full width of the screen. It has a
 * header image, a title and a vertical list whose rows and click handling come from the given
 * CloudListActionDialogItemAdapter. All setup happens in the constructor, so callers only
 * construct it and call show.
 */
package com.velnedor.hita.ui.cloud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnedor.hita.R;

public class CloudListActionDialog extends Dialog {

    private TextView textView;
    private ImageView imageView;
    private DisplayMetrics metrics;

    private RecyclerView recyclerView;

    /**
     * The context is cast to Activity to read the display metrics, so passing any other kind of
     * Context throws ClassCastException.
     */
    public CloudListActionDialog(Context context, int imageRes, String title, CloudListActionDialogItemAdapter cloudListActionDialogItemAdapter) {

        super(context);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        // Requesting no title must happen before setContentView, because window features cannot be
        // requested once content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_ui_cloud_list_action);

        metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // This is the full screen width in pixels, for example 1080 on a 1080-pixel-wide display,
        // so the dialog spans the screen edge to edge.
        int dialogWidth = metrics.widthPixels;

        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = dialogWidth;
        window.setAttributes(layoutParams);

        textView = (TextView) findViewById(R.id.dialog_title);
        textView.setText(title);
        imageView = (ImageView) findViewById(R.id.dialog_image);
        recyclerView = (RecyclerView) findViewById(R.id.listRecycleView);

        imageView.setImageResource(imageRes);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(cloudListActionDialogItemAdapter);
    }

    @Override
    public void create() {

        super.create();
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }
}
