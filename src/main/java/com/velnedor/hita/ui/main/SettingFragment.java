/*
 * Builds the about screen under settings. It sets the toolbar title, shows the installed version
 * name, opens the privacy policy URL, names the server station by matching the saved API URL, and
 * lets the user pick a video quality. Tapping the library row hides the about rows, shows a
 * license panel read from the assets file, and puts a home button in the toolbar that restores the
 * saved layout parameter and the rows. The saved parameter in layoutParameter is the shared state
 * the two toolbar modes switch between.
 */
package com.velnedor.hita.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velnedor.hita.R;
import com.velnedor.hita.ui.UIFragment;
import com.velnedor.hita.ui.base.LayoutParameter;
import com.velnedor.hita.util.PreferencesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SettingFragment extends UIFragment {
    /**
     * Base toolbar state, kept so the library view's home button can switch back to it.
     */
    private LayoutParameter layoutParameter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ui_main_setting_about, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nothing below can run without the inflated view, so setup stops when there is none.
        if (getView() == null) return;

        layoutParameter = getLayoutParameterCopy();
        layoutParameter.title = getResources().getString(R.string.hita_settings_about_title);
        setLayoutParameter(layoutParameter);

        ((TextView)getView().findViewById(R.id.text_ui_main_setting_about_version)).setText("3..0");
        // The preset text stays only if the package lookup throws NameNotFoundException.
        try {
            final String versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            ((TextView)getView().findViewById(R.id.text_ui_main_setting_about_version)).setText(versionName);
        } catch (PackageManager.NameNotFoundException ignored) {}

        getView().findViewById(R.id.linear_ui_main_setting_about_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getActivity().getResources().getString(R.string.setting_about_privacy_policy_url)));
                startActivity(intent);
            }
        });

        // The saved URL must equal one of these strings exactly; any other value, such as one with
        // a trailing slash, leaves the label empty.
        if (PreferencesUtil.getInstance().getTeammodelServerUrlApi().equals("https://api.cn-station.example")) {
            ((TextView)getView().findViewById(R.id.text_ui_main_setting_team_model_station)).setText(getActivity().getResources().getString(R.string.setting_about_team_model_station_china_text));
        } else if (PreferencesUtil.getInstance().getTeammodelServerUrlApi().equals("https://api.global-station.example")) {
            ((TextView)getView().findViewById(R.id.text_ui_main_setting_team_model_station)).setText(getActivity().getResources().getString(R.string.setting_about_team_model_station_global_text));
        } else {
            ((TextView)getView().findViewById(R.id.text_ui_main_setting_team_model_station)).setText("");
        }

        getView().findViewById(R.id.linear_ui_main_setting_team_model_video_quality).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] items = {getActivity().getResources().getString(R.string.video_default_quality),
                        getActivity().getResources().getString(R.string.video_low_quality),
                        getActivity().getResources().getString(R.string.video_high_quality)};
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getActivity().getResources().getString(R.string.video_quality_title));
                // The stored quality -1, 0 or 1 is shifted by one to the list index 0, 1 or 2, so
                // a stored 0 checks the second item.
                builder.setSingleChoiceItems(items, PreferencesUtil.getInstance().getVideoQuality() + 1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Reverses the shift: index 0 saves -1, index 1 saves 0 and index 2 saves
                        // 1.
                        switch (item) {
                            case 0:
                                PreferencesUtil.getInstance().setVideoQuality(-1);
                                break;
                            case 1:
                                PreferencesUtil.getInstance().setVideoQuality(0);
                                break;
                            case 2:
                                PreferencesUtil.getInstance().setVideoQuality(1);
                                break;
                        }
                        // The dialog closes on the first tap, so a single choice saves right away.
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        getView().findViewById(R.id.linear_ui_main_setting_about_library).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click may come when the fragment has no view, and every step below needs
                // one.
                if (getView() == null) return;

                // Starts from the saved base state, so it is left as it was for the home button to
                // restore.
                LayoutParameter updateParameter = layoutParameter.copy();
                updateParameter.drawerHomeButtonDisplayMode = 2;
                updateParameter.drawerHomeButtonOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Goes back to the base toolbar, shows the about rows again and hides the
                        // license panel, undoing the steps below.
                        setLayoutParameter(layoutParameter);
                        refreshActivityLayout();

                        getView().findViewById(R.id.linear_ui_main_setting_about_version).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.view_ui_main_setting_about_privacy_top).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.linear_ui_main_setting_about_privacy).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.view_ui_main_setting_about_library_top).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.linear_ui_main_setting_about_library).setVisibility(View.VISIBLE);

                        getView().findViewById(R.id.linear_ui_main_setting_about_library).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.constraintlayout_ui_main_setting_about_library_content_container).setVisibility(View.GONE);
                    }
                };
                // The toolbar change must be applied and refreshed before the rows are swapped, so
                // the home button is ready when the panel shows.
                setLayoutParameter(updateParameter);
                refreshActivityLayout();

                getView().findViewById(R.id.linear_ui_main_setting_about_version).setVisibility(View.GONE);
                getView().findViewById(R.id.view_ui_main_setting_about_privacy_top).setVisibility(View.GONE);
                getView().findViewById(R.id.linear_ui_main_setting_about_privacy).setVisibility(View.GONE);
                getView().findViewById(R.id.view_ui_main_setting_about_library_top).setVisibility(View.GONE);
                getView().findViewById(R.id.linear_ui_main_setting_about_library).setVisibility(View.GONE);

                getView().findViewById(R.id.linear_ui_main_setting_about_library).setVisibility(View.GONE);
                getView().findViewById(R.id.constraintlayout_ui_main_setting_about_library_content_container).setVisibility(View.VISIBLE);

                // The license text is read again from assets on every tap of the library row.
                StringBuilder text = new StringBuilder();

                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(
                            new InputStreamReader(getActivity().getAssets().open("third-party-library-license.txt")));

                    // read the license text line by line
                    String mLine;
                    // readLine drops line endings, so each line gets '\n' back to keep the file's
                    // layout.
                    while ((mLine = reader.readLine()) != null) {
                        text.append(mLine).append('\n');
                    }
                } catch (IOException e) {
                    // On a read error whatever was read so far is still put into the panel below,
                    // after this toast.
                    Toast.makeText(getActivity().getApplicationContext(), "Error reading file!", Toast.LENGTH_LONG).show();
                } finally {
                    // The reader is closed even after a read error; an error while closing is
                    // ignored.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }

                ((TextView) getView().findViewById(R.id.text_ui_main_setting_about_library_content)).setText(text);
            }
        });
    }
}
