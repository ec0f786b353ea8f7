/*
 * Base screen for the app's activities. It inflates a shared frame with a toolbar, a drawer and a
 * bottom menu, places the subclass's content layout inside it, and applies a LayoutParameter to
 * all of these through refreshLayout. Subclasses supply the content layout and two hooks:
 * onActivityCreated runs once after the first global layout, and onLayoutRefreshed runs at the end
 * of each refresh. The stored LayoutParameter is the shared state; callers take it through
 * getLayoutParameterCopy, change it and pass it back to refreshLayout, which stores and applies
 * it. A five-second poll reads the connection state and latency and sets the toolbar status icon
 * to match.
 */
package com.velnedor.hita;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.ui.base.BottomNavigationMenuLayoutHandler;
import com.velnedor.hita.ui.base.DrawerLayoutHandler;
import com.velnedor.hita.ui.base.LayoutInteractionInterface;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.widget.ConnectStatusDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class BaseActivity extends AppCompatActivity implements LayoutInteractionInterface {


    /**
     * Left for subclasses to look up and set up; CloseableActivity finds it in its own content
     * layout and hides it.
     */
    protected ImageView qrcodeImageView;
    private BottomNavigationMenuLayoutHandler bottomNavigationMenuInteractionHandler;
    protected DrawerLayoutHandler drawerLayoutHandler;
    private LayoutParameter layoutParameter;
    private LinearLayout connectStatusLayout;
    private ImageView connectStatusIcon;
    /**
     * Holds the polling subscription from startCheckConnectionSpeed; onDestroy clears it so the
     * poll stops changing views once the activity is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Last latency value read by checkSpeed, kept between polls; it is only written when the
     * protocol is CORESERVICE or WEBSOCKET.
     */
    private int pingpongTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 佈局延伸至狀態列下方，並保持穩定佈局
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(ContextCompat.getColor(BaseActivity.this, R.color.base_status_bar_background));
        }
        setContentView(R.layout.activity_base);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_base);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_base_main);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_base);
        connectStatusLayout = (LinearLayout) findViewById(R.id.linear_base_toolbar_connect_status_container);
        connectStatusIcon = (ImageView) findViewById(R.id.connect_status_icon);

        // Both handlers are created before any call to refreshLayout, which calls into each of
        // them; a refresh before this point would hit a null handler.
        drawerLayoutHandler = new DrawerLayoutHandler(BaseActivity.this, drawerLayout, toolbar, navigationView,getScreenWidth(),getStatusBarHeight());
        drawerLayoutHandler.init();

        ConstraintLayout bottomNavigationMenuContainer = (ConstraintLayout) findViewById(R.id.constraintlayout_base_bottom_navigation_container);
        bottomNavigationMenuInteractionHandler = new BottomNavigationMenuLayoutHandler(BaseActivity.this, bottomNavigationMenuContainer);
        bottomNavigationMenuInteractionHandler.init();

        // A null id means the subclass adds no content; otherwise its layout fills the content
        // container at full width and height.
        Integer contentLayoutId = getContentLayoutId();

        if (contentLayoutId != null) {

            View contentLayout = View.inflate(BaseActivity.this, contentLayoutId, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linear_base_content_container);
            linearLayout.addView(contentLayout, layoutParams);
        }

        // A default parameter is stored here, before any refresh, so getLayoutParameterCopy and
        // onResume never work on a null field.
        layoutParameter = new LayoutParameter();
        layoutParameter.drawerHomeButtonBadgeCount = 0;
        layoutParameter.drawerHomeButtonDisplayMode = 1;
        layoutParameter.drawerHomeButtonOnClickListener = null;
        layoutParameter.toolbarOverlapRightView = null;
        layoutParameter.bottomNavigationMenuItemConfigList = null;
        layoutParameter.bottomNavigationMenuViewPager = null;

        setTitleText("--/--");

        // The subclass hook runs from this listener, after the view tree's first layout pass. The
        // listener removes itself, so later layout passes do not call onActivityCreated again.
        findViewById(R.id.relativelayout_base_container).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onActivityCreated();
                refreshLayout(getLayoutParameterCopy());

                findViewById(R.id.relativelayout_base_container).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        startCheckConnectionSpeed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored parameter each time the activity comes back to the foreground,
        // which also re-runs the account token check in refreshLayout.
        refreshLayout(getLayoutParameterCopy());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.clear();
    }

    @Override
    public void setTitleText(String titleString) {
        // Does nothing when no support action bar is set. The toolbar's first child is treated as
        // the title view only if it is an AppCompatTextView; it is then held to one line with a
        // trailing ellipsis so long titles do not wrap.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleString);
            if (findViewById(R.id.toolbar_base_main) != null && //
                    findViewById(R.id.toolbar_base_main) instanceof Toolbar && //
                    ((Toolbar) findViewById(R.id.toolbar_base_main)).getChildCount() > 0 && //
                    ((Toolbar) findViewById(R.id.toolbar_base_main)).getChildAt(0) instanceof AppCompatTextView) {

                AppCompatTextView textView = (AppCompatTextView) ((Toolbar) findViewById(R.id.toolbar_base_main)).getChildAt(0);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setSingleLine(true);
            }
        }
    }

    @Override
    public void setDrawerNavigationMenuContent(View drawerNavigationMenuView) {
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_base);
        // Clearing first means a null view just empties the drawer, and a new view replaces the
        // old one instead of stacking on it.
        navigationView.removeAllViews();

        if (drawerNavigationMenuView == null) {
            return;
        }

        navigationView.addView(drawerNavigationMenuView);

        // These are read after addView, which gives the child layout params if it had none. The
        // drawer takes the menu view's width, and the menu view takes the drawer's height.
        ViewGroup.LayoutParams navigationLayoutParams = navigationView.getLayoutParams();
        ViewGroup.LayoutParams viewLayoutParams = drawerNavigationMenuView.getLayoutParams();
        navigationLayoutParams.width = viewLayoutParams.width;
        navigationView.setLayoutParams(navigationLayoutParams);
        viewLayoutParams.height = navigationLayoutParams.height;
        drawerNavigationMenuView.setLayoutParams(viewLayoutParams);
    }

    @Override
    public void refreshLayout(LayoutParameter layoutParameter) {
        // Tag 1 with no product token (a null or empty list) forces the placeholder title and
        // drops the bottom menu items. This edits the object passed in, and the next line keeps
        // that same object as the stored parameter.
        if (layoutParameter.toolbarOverlapRightViewTag == 1) {
            if (null == PreferencesUtil.getInstance().getTeammodelAccountProductTokenList() ||
                    PreferencesUtil.getInstance().getTeammodelAccountProductTokenList().size() < 1) {
                layoutParameter.title = "--/--";
                layoutParameter.bottomNavigationMenuItemConfigList = null;
            }
        }

        updateLayoutParamenter(layoutParameter);

        setTitleText(layoutParameter.title);
        setDrawerNavigationMenuContent(layoutParameter.drawerNavigationMenuView);
        drawerLayoutHandler.refreshLayout(layoutParameter);
        bottomNavigationMenuInteractionHandler.refreshLayout(layoutParameter);

        // The connection status area is shown only for tag 0 and hidden for any other tag;
        // checkSpeed keeps updating its icon either way.
        if (layoutParameter.toolbarOverlapRightViewTag == 0) {
            connectStatusLayout.setVisibility(View.VISIBLE);
        } else {
            connectStatusLayout.setVisibility(View.GONE);
        }
        // The subclass hook runs last, after every part of the frame has the new parameter.
        onLayoutRefreshed();
    }

    @Override
    public LayoutParameter getLayoutParameterCopy() {
        return layoutParameter.copy();
    }

    @Override
    public void updateLayoutParamenter(LayoutParameter layoutParameter) {
        // Only stores the reference and redraws nothing; refreshLayout does the redrawing.
        this.layoutParameter = layoutParameter;
    }

    /**
     * Closes the start drawer and runs the callback when the drawer reports that it has closed,
     * not at the time of this call.
     */
    public void closeDrawerNavigationMenu(final Runnable closeCompletedCallBack) {
        ((DrawerLayout) findViewById(R.id.drawer_base)).closeDrawer(GravityCompat.START);
        ((DrawerLayout) findViewById(R.id.drawer_base)).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // 只執行一次，避免之後每次關閉時重複呼叫
                ((DrawerLayout) findViewById(R.id.drawer_base)).removeDrawerListener(this);
                closeCompletedCallBack.run();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void closeDrawerNavigationMenu() {
        ((DrawerLayout) findViewById(R.id.drawer_base)).closeDrawer(GravityCompat.START);
    }

    protected int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Looks up the platform's status bar height dimension and returns 0 when the platform has no
     * such resource.
     */
    protected int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * A transparent, full-screen window shows only ConnectStatusDialog's own views; a touch
     * outside them dismisses the dialog.
     */
    public void showConnectionStatusDialog() {
        final Dialog dialog = new ConnectStatusDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Set on the status area only while the state is connected; checkSpeed removes it when the
     * state is disconnected.
     */
    public View.OnClickListener connectStateOnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            showConnectionStatusDialog();
        }
    };

    /**
     * Called once, after the first layout of the frame, when all views and the stored parameter
     * are ready.
     */
    protected abstract void onActivityCreated();

    protected abstract void onLayoutRefreshed();

    /**
     * Returns null for an activity that adds no content of its own.
     */
    protected abstract Integer getContentLayoutId();

    private void startCheckConnectionSpeed() {
        // The first tick fires at once and then every five seconds. Ticks are observed on the main
        // thread because checkSpeed changes views.
        mCompositeDisposable.add(Observable.interval(0, 5, TimeUnit.SECONDS) // 每5秒讀取資料
                .subscribeOn(Schedulers.io()) // 設定讀取資料的執行緒
                .observeOn(AndroidSchedulers.mainThread()) // 設定主執行緒
                .subscribeWith(getObserver()));
    }

    private DisposableObserver getObserver() {
        return new DisposableObserver<Object>() {
            @Override
            public void onNext(Object objectMap) {
                checkSpeed();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Maps latency to an icon: above 700 gives worse, 301 to 700 gives normal, and 300 or less
     * gives good. For example, 450 fails the first test and passes the second, so it gets the
     * normal icon. A connected state with a protocol other than CORESERVICE or WEBSOCKET shows the
     * disconnected icon but leaves the click listener set.
     */
    private void checkSpeed() {
        // 診斷按鈕訊號
        if ("CONNECTED".equals(PreferencesUtil.getInstance().getConnectState()))
        {
            connectStatusLayout.setOnClickListener(connectStateOnClickListener);
            if ("CORESERVICE".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                pingpongTime = PreferencesUtil.getInstance().getMqttPingPongTime();
            }
            else if ("WEBSOCKET".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol())) {
                pingpongTime = WebsocketClient.getInstance().getPingPongTime();
            }else{
                connectStatusIcon.setImageResource(R.drawable.header_disconnected);
                return;
            }
            if (pingpongTime > 700) {
                connectStatusIcon.setImageResource(R.drawable.header_connected_worse);
            } else if (pingpongTime > 300) {
                connectStatusIcon.setImageResource(R.drawable.header_connected_normal);
            } else if (pingpongTime <= 300) {
                connectStatusIcon.setImageResource(R.drawable.header_connected_good);
            }
        }
        else
        {
            connectStatusIcon.setImageResource(R.drawable.header_disconnected);
            connectStatusLayout.setOnClickListener(null);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

}
