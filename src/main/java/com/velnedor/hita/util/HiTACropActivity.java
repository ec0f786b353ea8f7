/*
 * Provides a full-screen crop screen built on uCrop views. It reads the input URI, output URI,
 * aspect ratio and maximum result size from the extra keys uCrop uses. The image is shown under a
 * circular dimmed overlay with a 2x2 grid, and the user may zoom but not rotate. Upload crops to a
 * PNG and returns RESULT_OK with the result URI under the output-URI key. Cancel or a crop failure
 * returns RESULT_CANCELED, and reshoot returns RESULT_CODE_RESHOT; each of these finishes the
 * activity.
 */
package com.velnedor.hita.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnedor.hita.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.UCropView;

public class HiTACropActivity extends Activity implements View.OnClickListener
{
    private ImageView cancelView;
    private TextView uploadView;
    private TextView reShotView;
    private ImageView cance2;

    /**
     * The grid lines split the crop frame into 2 columns by 2 rows.
     */
    private static int GRID_COL_COUNT = 2;
    private static int GRID_ROW_COUNT =  2;
    /**
     * Color.parseColor reads this as #AARRGGBB, so the first two hex digits set the transparency
     * of the dimmed area.
     */
    private static String DIMMED_COLOR = "#66000000";


    public static final int RESULT_CODE_CROP = 301;
    /**
     * Returned for reshoot, next to the platform RESULT_OK and RESULT_CANCELED used for the other
     * outcomes.
     */
    public static final int RESULT_CODE_RESHOT = 401;


    private Uri inputUri;
    private Uri outputUri;

    private UCropView mUCropView;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // Must come before setContentView, because the platform rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop);

        Intent intent = getIntent();

        this.cancelView = (ImageView)findViewById(R.id.cancel);
        this.uploadView = (TextView) findViewById(R.id.upload);
        this.reShotView = (TextView) findViewById(R.id.reshot);
        this.uploadView.setOnClickListener(this);
        this.reShotView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);

        mUCropView = (UCropView) findViewById(R.id.ucropview);

        inputUri =  intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        outputUri =  intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");

        // The default of 300 for both gives a 1:1 ratio when no ratio extras are passed.
        float ratioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 300);
        float ratioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 300);

        // Missing extras give 0, so the 300 fallback below applies when they are missing or when
        // 0 or less is passed.
        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        mGestureCropImageView = mUCropView.getCropImageView();
        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(false);

        // Set image ratio
        if (ratioX > 0 && ratioY > 0) {
            mGestureCropImageView.setTargetAspectRatio(ratioX / ratioY);
        } else {
            mGestureCropImageView.setTargetAspectRatio(1);
        }

        // Set max size for image
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        } else {
            mGestureCropImageView.setMaxResultImageSizeX(300);
            mGestureCropImageView.setMaxResultImageSizeY(300);
        }

        mOverlayView = mUCropView.getOverlayView();
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(true);
        mOverlayView.setCropGridColumnCount(GRID_COL_COUNT);
        mOverlayView.setCropGridRowCount(GRID_ROW_COUNT);
        // The area outside a circular window over the crop frame is dimmed with DIMMED_COLOR.
        mOverlayView.setCircleDimmedLayer(true);
        mOverlayView.setDimmedColor(Color.parseColor(DIMMED_COLOR));


        try {
            // outputUri is recorded here as the place where cropAndSaveImage writes the cropped
            // file.
            mGestureCropImageView.setImageUri(inputUri, outputUri);
        } catch (Exception e) {
        }

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload) {
            // PNG is lossless, so the quality of 100 has no effect. The result is limited by the
            // maximum size set in onCreate.
            mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.PNG, 100, new BitmapCropCallback() {
                @Override
                public void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
                    // The result URI travels under uCrop's output key, so callers read it the same
                    // way they read uCrop results.
                    setResult(RESULT_OK,new Intent().putExtra("com.yalantis.ucrop.OutputUri", resultUri));
                    finish();
                }

                @Override
                public void onCropFailure(Throwable t) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });

        } else if (v.getId() == R.id.cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.reshot) {
            // The custom code lets the caller tell a reshoot apart from a plain cancel.
            setResult(RESULT_CODE_RESHOT);
            finish();
        }
    }
}
