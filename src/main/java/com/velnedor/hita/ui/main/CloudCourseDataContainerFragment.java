/*
 * Shows a course's cloud data as a three-page pager (task list, record list, member list) inside a
 * parent UIFragment, and lets the user ask a connected teaching host to set, start or cancel a
 * class activity for that course. onActivityCreated reads the course arguments, pushes a changed
 * copy of the parent's layout parameters (title, bottom menu bound to the pager, drawer home
 * button) and registers one listener each on WebsocketClient and MqttDispatcher under a shared id.
 * The command senders raise isWaitingCommand (sendStartActivity only on its coreservice path); the
 * listener's onCommandStatus handles only the first matching reply and lowers the flag, while a
 * timer broadcast reports a timeout. onDestroyView removes the listeners and the receiver.
 */
package com.velnedor.hita.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velnedor.hita.R;
import com.velnedor.hita.ta.client.CommandGenerator;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.ta.eventsubject.HiTeachEventListener;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.BottomNavigationMenuItemConfig;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.ui.cloud.MemberListFragment;
import com.velnedor.hita.ui.cloud.RecordListFragment;
import com.velnedor.hita.ui.cloud.TaskListFragment;
import com.velnedor.hita.util.ConstantsUtil;
import com.velnedor.hita.util.LoadingDialogHelper;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.util.ReceiverUtil;
import com.velnedor.hita.util.SendCommandUtil;
import com.velnedor.hita.util.TimerUtil;
import com.velnedor.mqtt.MqttDispatcher;

import java.util.ArrayList;
import java.util.List;

/**
 *雲端上課資料容器Fragment
 * */
public class CloudCourseDataContainerFragment extends Fragment {

    /**
     * Argument keys; the course number, semester flag and seat-number flag are passed on under
     * these same keys to the member list page.
     */
    public static String ARGUMENT_COURSE_NO = "course_no";
    public static String ARGUMENT_COURSE_NAME = "course_name";
    public static String ARGUMENT_ISCURRENT_FLAG = "iscurrent_flag";
    public static String ARGUMENT_MOD_SEAT_NO = "mod_seat_no";
    /**
     * Course number from the arguments; 0, which getInt also returns when the key is absent, keeps
     * the pager on its first page, and the value is sent as it stands in Wiz_SetActy.
     */
    private int fromCourseListCourseNo = 0;
    private String fromCourseListCourseName = null;
    private boolean isCurrentSemester;
    private boolean isModSeatNo;
    /**
     * Holds the ACTION_START_HITA_KEY argument; only the value "GO" has an effect, sending
     * Wiz_SetActy as soon as the page opens.
     */
    private String flag;
    /**
     * Parent layout as it was before this page changed it, put back by the drawer home button.
     */
    private LayoutParameter parentLayoutParameter;
    private View.OnClickListener drawerHomeButtonOnClickListener;
    private List<BottomNavigationMenuItemConfig> bottomNavigationMenuItemConfigList;
    /**
     * Seeded from WebsocketClient.isConnected and updated by the listener's connect and close
     * callbacks; the use-course button reads it.
     */
    private boolean isHiteachConnected = false;
    /**
     * Set when a command is sent and cleared by the first Wiz_SetActy, Wiz_StartActy or
     * Wiz_CancelActy status that arrives; replies while it is false are ignored, and the timer
     * broadcast is acted on only while it is true.
     */
    private boolean isWaitingCommand = false;


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // A reply that comes after the page is gone is not for it; onActivityCreated registers
        // them again.
        WebsocketClient.getInstance().removeListener(ConstantsUtil.LISTENER_ID_COURSE_DATA_CONTAINER_FRAGMENT);
        MqttDispatcher.getInstance().removeListener(ConstantsUtil.LISTENER_ID_COURSE_DATA_CONTAINER_FRAGMENT);
        // unregisterReceiver throws if the receiver was never registered, as when
        // onActivityCreated returned early for missing arguments, so the failure is swallowed.
        try {
            getActivity().unregisterReceiver(timerReceiver);
        } catch (java.lang.Exception e) {

        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ui_main_cloud_course_data_container, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments nothing below runs: no pager, no listeners, no receiver.
        Bundle fragmentArguments = getArguments();
        if (fragmentArguments == null)
            return;

        fromCourseListCourseNo = fragmentArguments.getInt(ARGUMENT_COURSE_NO);
        fromCourseListCourseName = fragmentArguments.getString(ARGUMENT_COURSE_NAME);
        isCurrentSemester = fragmentArguments.getBoolean(ARGUMENT_ISCURRENT_FLAG);
        isModSeatNo = fragmentArguments.getBoolean(ARGUMENT_MOD_SEAT_NO);
        flag = fragmentArguments.getString("ACTION_START_HITA_KEY");
        if ("GO".equals(flag))
            sendSetActivity();

        // The cast requires this fragment to be nested in a UIFragment; the final local is
        // captured by the page-change listener.
        final UIFragment parentFragment = (UIFragment) getParentFragment();

        ViewPager contentViewPager = (ViewPager) (getView().findViewById(R.id.viewpager_ui_main_cloud_course_data_content));
        // Position 1 is the record list, 2 the member list with this course's arguments, and any
        // other position, in practice 0, the task list; this order matches the bottom menu list
        // built below.
        contentViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                if (position == 1) {
                    return new RecordListFragment();
                } else if (position == 2) {
                    Bundle fragmentArguments = new Bundle();
                    fragmentArguments.putInt(ARGUMENT_COURSE_NO, fromCourseListCourseNo);
                    fragmentArguments.putBoolean(ARGUMENT_ISCURRENT_FLAG, isCurrentSemester);
                    fragmentArguments.putBoolean(ARGUMENT_MOD_SEAT_NO, isModSeatNo);
                    MemberListFragment memberListFragment = new MemberListFragment();
                    memberListFragment.setArguments(fragmentArguments);

                    return memberListFragment;
                }

                return new TaskListFragment();
            }

            @Override
            public int getCount() {

                return 3;
            }
        });
        contentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the bottom menu highlight in step with swipes by writing the new index into a
            // fresh copy of the parent's layout parameter.
            @Override
            public void onPageSelected(int position) {

                LayoutParameter layoutParameter = parentFragment.getLayoutParameterCopy();
                layoutParameter.bottomNavigationMenuSelectedIndex = position;
                parentFragment.setLayoutParameter(layoutParameter);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Copied before the changes below so the home button can restore the parent's own title
        // and menus.
        parentLayoutParameter = parentFragment.getLayoutParameterCopy();
        drawerHomeButtonOnClickListener = new DrawerHomeButtonOnClickListener();
        bottomNavigationMenuItemConfigList = getBottomNavigationMenuItemConfigList();

        LayoutParameter layoutParameter = parentFragment.getLayoutParameterCopy();
        layoutParameter.title = fromCourseListCourseName;
        layoutParameter.bottomNavigationMenuDisplayMode = 1;
        layoutParameter.drawerHomeButtonDisplayMode = 2;
        layoutParameter.drawerHomeButtonOnClickListener = drawerHomeButtonOnClickListener;
        layoutParameter.bottomNavigationMenuViewPager = contentViewPager;
        // Index 2 matches the member list page when the pager is moved there below, else index 0.
        layoutParameter.bottomNavigationMenuSelectedIndex = fromCourseListCourseNo != 0 ? 2 : 0;
        layoutParameter.bottomNavigationMenuItemConfigList = getBottomNavigationMenuItemConfigList();
        parentFragment.setLayoutParameter(layoutParameter);
        // The layout is pushed before setCurrentItem so the menu already points at the pager; e.g.
        // course number 12 opens on the member list with index 2 selected.
        parentFragment.refreshActivityLayout();

        if (fromCourseListCourseNo != 0) {
            layoutParameter.bottomNavigationMenuViewPager.setCurrentItem(2);
        }

        // Two separate listener instances, one per transport, both under the id that onDestroyView
        // removes; both write the same fields of this fragment.
        WebsocketClient.getInstance().registListener(ConstantsUtil.LISTENER_ID_COURSE_DATA_CONTAINER_FRAGMENT, new HiTeachEventListenerImpl());
        MqttDispatcher.getInstance().registListener(ConstantsUtil.LISTENER_ID_COURSE_DATA_CONTAINER_FRAGMENT, new HiTeachEventListenerImpl());
        // Seeds the flag from the current state rather than waiting for a connect callback.
        isHiteachConnected = WebsocketClient.getInstance().isConnected();
        refreshDisplay(false,false);

        getView().findViewById(R.id.constraintlayout_ui_main_cloud_course_data_use_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends Wiz_SetActy only when a websocket connection is known or the coreservice
                // public state is on; otherwise the tap does nothing.
                if (isHiteachConnected == true || PreferencesUtil.getInstance().isCoreservicePublicState() == true) {
                    sendSetActivity();
                }
            }
        });


        // 用 TextView fake 計算出這個 IES 正確的 text size
        getView().findViewById(R.id.text_ui_cloud_connect_prompt_no_class_prompt_fake).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on every layout pass of the hidden sample text and copies its measured size,
            // which getTextSize gives in pixels, hence COMPLEX_UNIT_PX, onto the three prompt
            // parts so they share one size; the null check covers calls after the view is gone.
            @Override
            public void onGlobalLayout() {

                View parentView = getView();
                if (parentView == null)
                    return;

                AppCompatTextView fakeText = parentView.findViewById(R.id.text_ui_cloud_connect_prompt_no_class_prompt_fake);
                float fakeTextSize = fakeText.getTextSize();
                ((TextView) parentView.findViewById(R.id.text_ui_cloud_connect_prompt_no_class_prompt_pre)).setTextSize(TypedValue.COMPLEX_UNIT_PX,fakeTextSize);
                ((TextView) parentView.findViewById(R.id.text_ui_cloud_connect_prompt_no_class_prompt)).setTextSize(TypedValue.COMPLEX_UNIT_PX,fakeTextSize);
                ((TextView) parentView.findViewById(R.id.text_ui_cloud_connect_prompt_no_class_prompt_post)).setTextSize(TypedValue.COMPLEX_UNIT_PX,fakeTextSize);
            }
        });

        // The in-class and no-class connect buttons both send the same start command.
        getView().findViewById(R.id.linear_ui_cloud_connect_prompt_in_class_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendStartActivity();
            }
        });

        getView().findViewById(R.id.linear_ui_cloud_connect_prompt_no_class_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendStartActivity();
            }
        });

        getView().findViewById(R.id.linear_ui_cloud_connect_prompt_in_class_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendCancelActivity();
            }
        });

        // ACTION_TIMER is handled by timerReceiver as a failed wait and ACTION_CANCEL is accepted
        // with no action; onDestroyView unregisters the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_TIMER");
        intentFilter.addAction("ACTION_CANCEL");
        try {
            ReceiverUtil.registerInternalReceiver(getActivity(), timerReceiver, intentFilter);
        } catch (java.lang.Exception e) {

        }

    }

    /**
     * Asks the host to set this course as the activity; the argument is Mode_Iwb, the course
     * number and an empty quoted string, e.g. course 12 gives Mode_Iwb,12,"".
     */
    private void sendSetActivity() {

        int courseNo = fromCourseListCourseNo;

        CommandGenerator commandGenerator = new CommandGenerator();
        SendCommandUtil.getInstance().sendHiTeachCommand(commandGenerator.generateControlCommand("Wiz_SetActy","Mode_Iwb,"+courseNo+",\"\""));

        isWaitingCommand = true;
    }

    /**
     * Sends Wiz_StartActy first, whatever the protocol, then picks how to wait: over websocket it
     * hides the panels and opens the TA page at once without a reply; with coreservice it shows a
     * loading dialog and starts TimerUtil with 60; with neither it only sends.
     */
    private void sendStartActivity() {

        CommandGenerator commandGenerator = new CommandGenerator();
        SendCommandUtil.getInstance().sendHiTeachCommand(commandGenerator.generateControlCommand("Wiz_StartActy"));

        boolean isWebsocket = "WEBSOCKET".equals(PreferencesUtil.getInstance().getHiteachConnectProtocol());
        boolean isCoreservice = PreferencesUtil.getInstance().isCoreservicePublicState();
        if (isWebsocket == true || isCoreservice == true) {

        } else {
            return;
        }

        if (isWebsocket == true) {

            refreshDisplay(false,false);

            // 直接進入 TA 頁面
            MainUIInteractionInterface interaction = (MainUIInteractionInterface) getActivity();
            interaction.showTA();
            return;
        } else {

            if (isCoreservice == false)
                return;

            LoadingDialogHelper.getInstance().createDialog(getActivity(), getResources().getString(R.string.hita_connect_coreservice_class_join));
            TimerUtil.getInstance().initTimerUtil(getActivity(), 60);
            TimerUtil.getInstance().startTimer();
        }

        // Reached only on the coreservice path, so only that path's reply or timeout is watched.
        isWaitingCommand = true;
    }

    /**
     * Asks the host to cancel the activity; the reply hides the panels through onCommandStatus.
     */
    private void sendCancelActivity() {

        CommandGenerator commandGenerator = new CommandGenerator();
        SendCommandUtil.getInstance().sendHiTeachCommand(commandGenerator.generateControlCommand("Wiz_CancelActy"));

        isWaitingCommand = true;
    }

    /**
     * Hides the spacer, both use-course buttons and the three host-start containers; returns early
     * once the view is destroyed.
     */
    private void refreshDisplay(boolean showHiTeachStart, boolean isHiteachInClass) {

        View parentView = getView();
        if (parentView == null)
            return;

        ((View)parentView.findViewById(R.id.view_ui_main_cloud_course_data_content_pre_space)).setVisibility(View.GONE);
        ((View) parentView.findViewById(R.id.constraintlayout_ui_main_cloud_course_data_use_course_disable)).setVisibility(View.GONE);
        ((View)parentView.findViewById(R.id.constraintlayout_ui_main_cloud_course_data_use_course)).setVisibility(View.GONE);
        ((View)parentView.findViewById(R.id.constraintlayout_ui_main_cloud_course_data_hiteach_start_container)).setVisibility(View.GONE);
        ((View)parentView.findViewById(R.id.constraintlayout_ui_cloud_hiteach_start_in_class_container)).setVisibility(View.GONE);
        ((View)parentView.findViewById(R.id.constraintlayout_ui_cloud_hiteach_start_no_class_container)).setVisibility(View.GONE);
    }

    /**
     * 取得Bottom Navigation Menu Item項目設定列表
     * */
    private List<BottomNavigationMenuItemConfig> getBottomNavigationMenuItemConfigList() {

        // Item order must match the pager pages: event (task list) at 0, record at 1, member list
        // at 2.
        BottomNavigationMenuItemConfig eventItemConfig = new BottomNavigationMenuItemConfig();
        eventItemConfig.defaultIconId = R.drawable.hita_eventmenu_event_default;
        eventItemConfig.selectedIconId = R.drawable.hita_eventmenu_event_selected;
        eventItemConfig.clickListener = null;

        BottomNavigationMenuItemConfig recordItemConfig = new BottomNavigationMenuItemConfig();
        recordItemConfig.defaultIconId = R.drawable.hita_eventmenu_record_default;
        recordItemConfig.selectedIconId = R.drawable.hita_eventmenu_record_selected;
        recordItemConfig.clickListener = null;

        BottomNavigationMenuItemConfig memberListItemConfig = new BottomNavigationMenuItemConfig();
        memberListItemConfig.defaultIconId = R.drawable.hita_eventmenu_studentnamelist_default;
        memberListItemConfig.selectedIconId = R.drawable.hita_eventmenu_studentnamelist_selected;
        memberListItemConfig.clickListener = null;

        List<BottomNavigationMenuItemConfig> itemConfigList = new ArrayList<BottomNavigationMenuItemConfig>();
        itemConfigList.add(eventItemConfig);
        itemConfigList.add(recordItemConfig);
        itemConfigList.add(memberListItemConfig);

        return itemConfigList;
    }

    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only a timer that fires while a command is pending closes the loading dialog and
            // shows the failure toast; the flag stays set, so a late reply is still handled.
            if ("ACTION_TIMER".equals(intent.getAction())) {

                if (isWaitingCommand == false)
                    return;

                LoadingDialogHelper.getInstance().closeDialog();
                android.widget.Toast.makeText(getActivity(), getResources().getString(R.string.hita_connect_coreservice_from_ies_failure), android.widget.Toast.LENGTH_SHORT).show();

            } else if ("ACTION_CANCEL".equals(intent.getAction())) {

            }
        }
    };

    private class HiTeachEventListenerImpl implements HiTeachEventListener {

        @Override
        public boolean isEnabled() {

            return true;
        }

        @Override
        public void onConnectionSuccess() {

            // Updates the flag read by the use-course button, then hides the panels.
            isHiteachConnected = true;
            refreshDisplay(false,false);
        }

        @Override
        public void onConnectionClose() {

            isHiteachConnected = false;
            refreshDisplay(false,false);
        }

        @Override
        public void onConnectionFail() {

        }

        @Override
        public void onCommandStatus() {

            // Reads the latest status from the shared DataParser; other sub-commands are ignored,
            // and clearing the flag below means only the first matching reply after a send is
            // handled.
            int statusCode = DataParser.getInstance().getCommandStatus().getStatusCode();
            String lastSubCommand = DataParser.getInstance().getCommandStatus().getLastSubCommand();

            if (!"Wiz_SetActy".equals(lastSubCommand) && !"Wiz_StartActy".equals(lastSubCommand) && !"Wiz_CancelActy".equals(lastSubCommand)) {
                return;
            }

            if ( isWaitingCommand == false )
                return;

            isWaitingCommand = false;

            if ("Wiz_SetActy".equals(lastSubCommand)) {

                boolean isInClass = false;
                // Status 100 marks the host as in class, e.g. 100 gives refreshDisplay(true, true)
                // and any other code refreshDisplay(true, false).
                if (statusCode == 100)
                    isInClass = true;
                refreshDisplay(true,isInClass);

            } else if ("Wiz_StartActy".equals(lastSubCommand)) {

                // Start succeeded: dismiss the coreservice loading dialog and open the TA page.
                LoadingDialogHelper.getInstance().closeDialog();
                refreshDisplay(false,false);

                // 直接進入 TA 頁面
                MainUIInteractionInterface interaction = (MainUIInteractionInterface) getActivity();
                interaction.showTA();

            } else if ("Wiz_CancelActy".equals(lastSubCommand)) {

                refreshDisplay(false,false);
            }
        }

        @Override
        public void onPageInfo() {

        }

        @Override
        public void onOperationState() {

        }

        @Override
        public void onBindAuthStatus() {

        }

        @Override
        public void onReceivedCommandInfo() {

        }

        @Override
        public void onMqttDispatchSuccessful(String message) {

        }

        @Override
        public void onMqttDispatchError(Exception error) {

        }

        @Override
        public void onUploadFileSuccessful(Intent intent) {

        }

        @Override
        public void onUploadFileError(Exception error) {

        }
    }

    private class DrawerHomeButtonOnClickListener implements View.OnClickListener {

        public void onClick(View view) {
            // Restores the layout saved before this page changed it, then pops the parent's child
            // back stack to leave this page; does nothing once detached from a parent.
            final UIFragment parentFragment = (UIFragment) getParentFragment();
            if (parentFragment == null)
                return;

            parentFragment.setLayoutParameter(parentLayoutParameter);
            parentFragment.refreshActivityLayout();

            parentFragment.getChildFragmentManager().popBackStack();
        }
    }

}
