/*
 * Hosts the DC picture grid screen. On creation it locks the orientation to sensor portrait, reads
 * the grid padding, cell margins and cell-number sizes from dimension resources, and hands them
 * with the screen width and density to a new DCFragment, which it then places in the layout. It
 * also takes the DataParser singleton, sets its debug flag and keeps its CommonInfo. Camera and
 * picker results are passed on to the fragment, and any back press finishes the activity.
 */
package com.velnedor.hita.ui.ta.dc;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnedor.commonutils.utils.UIHelper;
import com.velnedor.hita.R;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.ta.meta.CommonInfo;
import com.velnedor.hita.util.LogUtil;

public class DCActivity extends FragmentActivity {

    private DisplayMetrics displayMetrics = new DisplayMetrics();
    private Point displayDimension;
    /**
     * These are static, so the values outlive this instance and are shared by every DCActivity;
     * each onCreate reloads them from resources.
     */
    private static int pictureGridLeftRightPadding;
    private static int pictureGridTopBottomPadding;
    private static int pictureGridCellRightMargin;
    private static int pictureGridCellBottomMargin;
    private static float pictureGridCellNumberTextSize;
    private static int pictureGridCellNumberTextViewWidth;
    private static int pictureGridCellNumberTextViewMargin;

    private DCFragment dcFragment;

    private DataParser dataParser;

    private CommonInfo commonInfo = new CommonInfo();

    private boolean isDebugMode = false;

    private String TAG = "DCActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("DCActivity Create");
        setContentView(R.layout.activity_dc);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // This must run before the transaction below because it creates dcFragment, so the
        // fragment has its grid dimensions before it is added to the layout.
        initFragmentUI();

        dataParser = DataParser.getInstance();
        dataParser.setDebugMode(isDebugMode);
        commonInfo=dataParser.getCommonInfo();

        //Create a new Fragment to be placed in the activity layout
        LogUtil.d("Create DCFragment");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.linear_ui_dc_activity, dcFragment);
        // With the fragment on the back stack, a default back press would pop the fragment first;
        // onBackPressed below finishes instead.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    //初始化Fragment上的UI
    private void initFragmentUI() {
        LogUtil.d("initFragmentUI");
        displayDimension = UIHelper.getCurrentDisplayDimension(DCActivity.this);

        //取得grid layout上下左右間距
        pictureGridLeftRightPadding = getResources().getDimensionPixelSize(R.dimen.dcPictureGridAreaLeftRightPadding);
        pictureGridTopBottomPadding = getResources().getDimensionPixelSize(R.dimen.dcPictureGridAreaTopBottomPadding);

        //取得grid cell 間距
        pictureGridCellRightMargin = getResources().getDimensionPixelSize(R.dimen.dcCellRightMargin);
        pictureGridCellBottomMargin = getResources().getDimensionPixelSize(R.dimen.dcCellBottomMargin);

        //小格子應該顯示的影像編號字樣的形狀大小和邊界
        pictureGridCellNumberTextSize = getResources().getDimension(R.dimen.dcSmallCellNumberTextSize);
        pictureGridCellNumberTextViewWidth = getResources().getDimensionPixelSize(R.dimen.dcSmallCellNumberShapeWidth);
        pictureGridCellNumberTextViewMargin = getResources().getDimensionPixelSize(R.dimen.dcSmallCellNumberTextMargin);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        dcFragment = DCFragment.newInstance();
        // Only the width (x) of the display is passed for sizing the grid, together with
        // densityDpi from the default display's metrics.
        dcFragment.setAndCalculateGridDimension(displayMetrics.densityDpi,displayDimension.x, pictureGridLeftRightPadding,
                pictureGridCellRightMargin,pictureGridTopBottomPadding,pictureGridCellBottomMargin);
        dcFragment.setSmallCellNumberDimension(pictureGridCellNumberTextSize, pictureGridCellNumberTextViewWidth, pictureGridCellNumberTextViewMargin);
    }

    @Override
    protected void onResume() {
        LogUtil.d("DCActivity onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogUtil.d("DCActivity onPause");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("DCActivity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("DCActivity onActivityResult");
        // DCGridHandler starts the camera (11100) and the gallery picker (233) through this
        // activity, so their results arrive here and must be handed to the fragment; 21100 is
        // forwarded too, and other codes stop here.
        if(requestCode == 11100  || requestCode == 21100
                || requestCode == 233) {

            if (dcFragment != null){
                dcFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Lets other code close the screen the same way a back press does.
     */
    public void backPress() {
        LogUtil.d("backPress 執行");
        finish();
    }

    /**
     * Finishing directly skips the back stack, so one press closes the screen instead of first
     * removing DCFragment and leaving its container empty.
     */
    @Override
    public void onBackPressed() {
        LogUtil.d("onbackPress 執行");
        finish();
    }

}
