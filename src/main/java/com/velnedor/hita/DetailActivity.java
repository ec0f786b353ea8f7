/*
 * Hosts one detail screen, chosen by an integer extra in the launching intent. onActivityCreated
 * first sets up the layout so the home button closes the activity. It then maps the fragment id to
 * a fragment, builds arguments for the message case, and swaps the result into the detail
 * container. A missing or unknown id leaves the container untouched.
 */
package com.velnedor.hita;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.ui.cloud.ExerciseDetailFragment;
import com.velnedor.hita.ui.cloud.ExscoreDetailFragment;
import com.velnedor.hita.ui.cloud.HomeworkDetailFragment;
import com.velnedor.hita.ui.cloud.SendMessageFragment;

public class DetailActivity extends BaseActivity{

    /**
     * These are the intent extra keys and fragment ids that callers put in the launching intent;
     * an id outside 1 to 4 shows no fragment.
     */
    public static final String BUNDLE_PARAM_FRAGMENT_ID = "fragment_id";
    public static final String BUNDLE_PARAM_COURSE_NO = "course_no";
    public static final int FRAGMENT_ID_EXERCISE_DETAIL = 1;
    public static final int FRAGMENT_ID_HOMEWORK_DETAIL = 2;
    public static final int FRAGMENT_ID_EXSCORE_DETAIL = 3;
    public static final int FRAGMENT_ID_MESSAGE_DETAIL = 4;

    /**
     * Only a message to a single student sets this; every other path leaves it null.
     */
    private Long memberId;

    @Override
    protected Integer getContentLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onActivityCreated() {

        // The edited copy goes to refreshLayout and, in the message case, is also handed to the
        // fragment.
        LayoutParameter localLayoutParameter = getLayoutParameterCopy();
        localLayoutParameter.drawerHomeButtonDisplayMode = 2;
        localLayoutParameter.drawerHomeButtonOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        refreshLayout(localLayoutParameter);

        Bundle localBundle = getIntent().getExtras();

        // With no extras, or without the id key, the activity stays open with an empty container.
        // The key check matters because getInt returns 0 for a missing key.
        if ((localBundle == null) || (localBundle.isEmpty())) return;

        if (!localBundle.containsKey(BUNDLE_PARAM_FRAGMENT_ID)) return;

        int fragmentId = localBundle.getInt(BUNDLE_PARAM_FRAGMENT_ID);

        Fragment f = null;

        if (fragmentId == FRAGMENT_ID_EXERCISE_DETAIL) {
            f = new ExerciseDetailFragment();
        } else if (fragmentId == FRAGMENT_ID_HOMEWORK_DETAIL) {
            f = new HomeworkDetailFragment();
        } else if (fragmentId == FRAGMENT_ID_EXSCORE_DETAIL) {
            f = new ExscoreDetailFragment();
        }else if(fragmentId == FRAGMENT_ID_MESSAGE_DETAIL){

            // The message fragment gets a fresh bundle holding only the keys it needs, and a
            // missing course_no reads as 0. Member data is copied by message type: one id for a
            // single student, an id array for a list, and none otherwise.
            Bundle b = new Bundle();
            Long courseNo = localBundle.getLong("course_no");
            String messageType = localBundle.getString("MESSAGE_TYPE_KEY");
            b.putLong("course_no",courseNo);
            b.putString("MESSAGE_TYPE_KEY", messageType);

            if("MESSAGE_TYPE_STUDENT".equals(messageType)){
                memberId = localBundle.getLong("MESSAGE_MEMBER_ID_KEY");
                b.putLong("MESSAGE_MEMBER_ID_KEY",memberId);
            }else if("MESSAGE_TYPE_STUDENT_LIST".equals(messageType)){
                long[] members = localBundle.getLongArray("MESSAGE_MEMBER_ID_LIST_KEY");
                b.putLongArray("MESSAGE_MEMBER_ID_LIST_KEY",members);
            }

            f = new SendMessageFragment();
            f.setArguments(b);
            ((UIFragment) f).setLayoutParameter(localLayoutParameter);
        }

        if (f == null) return;

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes any fragment already in the container before adding the new one.
        ft.replace(R.id.linear_detail_content_container,f);
        ft.commit();

    }

    @Override
    protected void onLayoutRefreshed() {
        return ;
    }
}
