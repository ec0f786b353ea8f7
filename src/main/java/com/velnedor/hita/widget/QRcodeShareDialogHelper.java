/*
 * Shows a single full-screen dialog with a course's title, major code and a QR code, and lets the
 * user share a picture of that information. createDialog stores the context and major code, fills
 * the views and builds the QR bitmap from a platform URL that carries the code. The share button
 * draws the info container into a bitmap, stores it through MediaStore and opens the system
 * chooser. A singleton holds the one dialog, which closeDialog dismisses and clears.
 */
package com.velnedor.hita.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.velnedor.cloudlib.api.util.HttpPreference;
import com.velnedor.commonutils.utils.Base64Utils;
import com.velnedor.hita.R;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class QRcodeShareDialogHelper {
    private static QRcodeShareDialogHelper instance;
    private Dialog dialog;
    /**
     * The context from the last createDialog, used later for the MediaStore insert and to start
     * the chooser.
     */
    private Context mContext;
    private String majorCode;
    private ConstraintLayout courseInfoContent;

    public static QRcodeShareDialogHelper getInstance() {
        if(null == instance) {
            instance = new QRcodeShareDialogHelper();
        }
        return instance;
    }

    public void createDialog(
            Context mContext,
            String dialogTitle,
            String courseTitle,
            String majorCode
    ) {
        // While a dialog is open, later calls are ignored along with their titles and code.
        if(null != dialog) {//隨時只能有一個Dialog存在
            return;
        }
        this.mContext = mContext;
        dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_ui_util_course_qrcode_share);

        //設定外部可以點擊取消
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(true);
        // A tap outside lets the dialog go, as the close button does.
        dialog.setOnCancelListener(cancelled -> closeDialog());

        //記下majorCode
        this.majorCode = majorCode;

        //儲存這個Layout, 分享時用來產生圖片
        courseInfoContent = dialog.findViewById(R.id.course_share_qrcode_dialog_course_info_container);

        //顯示標題
        TextView title = dialog.findViewById(R.id.course_share_qrcode_dialog_title);
        title.setText(dialogTitle);

        //顯示課程名稱
        TextView courseTitleTextView = dialog.findViewById(R.id.course_share_qrcode_dialog_course_name_content);
        courseTitleTextView.setText(courseTitle);

        //顯示教學碼
        TextView majorCodeTextView= dialog.findViewById(R.id.course_share_qrcode_dialog_major_code_content);
        majorCodeTextView.setText(majorCode);

        //顯示QRCode
        ImageView qrCodeImageView = dialog.findViewById(R.id.course_share_qrcode_dialog_qrcode);
        // prepareShareQRcode reads the majorCode field, so it must run after that field is set
        // above. A null bitmap leaves the layout's own image in place.
        Bitmap qrCodeBitmap = prepareShareQRcode();
        if(null != qrCodeBitmap) {
            qrCodeImageView.setImageBitmap(qrCodeBitmap);
            qrCodeImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        //set close listener
        Button closeButton = dialog.findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QRcodeShareDialogHelper.getInstance().closeDialog();
            }
        });

        //set share listener
        Button shareButton = dialog.findViewById(R.id.share_button);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snapshot is taken at click time, when the container has been laid out and
                // has a size.
                shareCourseInfo(getBitmapFromView(courseInfoContent));
            }
        });

        dialog.show();
    }

    public void closeDialog() {
        if(null == dialog) {
            return;
        }

        if(dialog.isShowing()) {
            // Unwraps the dialog's context to find an Activity owner, and skips dismiss while that
            // Activity is finishing or destroyed.
            Context context = ((ContextWrapper)dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {//如果這個dialog是屬於Activity create的, 要避免關閉時windows is destroyed
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        }
        // Cleared even if dismiss was skipped, which frees createDialog for the next dialog.
        this.dialog = null;
    }

    private Bitmap getBitmapFromView(View view) {
        // The view must have a non-zero size, since Bitmap.createBitmap throws for a zero width or
        // height.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        // The background is drawn first, or white when there is none, so transparent parts of the
        // view are not left transparent in the shared image.
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    private Bitmap prepareShareQRcode() {
        // The code goes into a JSON object under "major_code"; the JSON text is then
        // Base64-encoded and appended as the s query parameter of the platform URL. If put fails,
        // the object stays empty and the URL carries an empty object.
        JSONObject qrcodeObj = new JSONObject();
        try {
            qrcodeObj.put("major_code", majorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String codeString = Base64Utils.encode(qrcodeObj.toString());
        String url = HttpPreference.getInstance()
                .getPlatformUrl() + "/cms/aclass_one/home/index" +
                "?s=" +
                codeString;
        BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
        Bitmap bitmap = null;
        try {
            // Encodes at 250 by 250 pixels; on an encoding error the method returns null.
            bitmap = barcodeEncoder.encodeBitmap(url, BarcodeFormat.QR_CODE, 250, 250);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void shareCourseInfo(Bitmap bitmap){
        Intent share = new Intent(Intent.ACTION_SEND);
        // Each share stores a new image in the device's media store. A null path means the insert
        // failed, and nothing is shared.
        String imagePath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,"image", null);
        if(null == imagePath) {
            return;
        }
        share.putExtra(
                Intent.EXTRA_STREAM,
                Uri.parse(imagePath)
        );
        // The generic image type lets any app that accepts images appear in the chooser.
        share.setType("image/*");
        mContext.startActivity(Intent.createChooser(share, "Share Image via..."));
    }
}
