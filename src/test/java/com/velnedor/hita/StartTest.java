/*
 * Tests LauncherActivity's first start: the privacy policy dialog it shows, and what follows on
 * refusing or accepting it. Refusing closes the app with the policy unaccepted. Accepting stores
 * that choice, registers the device with the API server, storing a device token, and starts
 * LoginActivity; a later start shows no dialog. With the API server stopped, the launcher still
 * starts sign-in and shows the network error toast.
 */
package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.velnedor.hita.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.common.StandInTokens;

/** The privacy dialog and device registration, from LauncherActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static AlertDialog privacyDialog() {
        // The policy dialog is the latest one shown at each point these tests read it.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void cancellingThePrivacyPolicyClosesTheApp() {
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Back leaves the policy showing, since only its buttons go on.
        privacyDialog().onBackPressed();
        assertTrue(privacyDialog().isShowing());
        // The policy dialog carries Cancel on its positive button and OK on its negative one.
        tap(privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The launcher finishes, and the policy stays unaccepted.
        StandIns.waitFor(() -> launcher.get().isFinishing());
        assertFalse(PreferencesUtil.getInstance().isPrivacyState());
    }

    @Test
    public void acceptingThePolicyRegistersTheDeviceAndOpensSignIn() throws Exception {
        StandIns.api();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The negative button accepts, per the button order noted in the test above.
        tap(privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE));

        Intent next = StandIns.nextStarted(launcher);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The stored device token passes StandInTokens.check, and its first field marks it as a
        // device token.
        String[] token = StandInTokens.check(PreferencesUtil.getInstance().getTeammodelDeviceToken());
        assertNotNull(token);
        assertEquals("device", token[0]);
        assertTrue(PreferencesUtil.getInstance().isPrivacyState());

        // A second start asks no more.
        int shown = ShadowDialog.getShownDialogs().size();
        // A second start shows no more dialogs than the first did.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withTheApiDownTheLauncherStillGoesOnWithANetworkError() throws Exception {
        // Stops the server that api() started, or reused, so the launcher's requests fail.
        StandIns.api().stop();
        try {
            // Permissions are granted here because api(), which normally grants them, is not
            // called after the stop.
            StandIns.grantPermissions();
            // With the policy already accepted, the launcher goes straight to registration.
            PreferencesUtil.getInstance().setPrivacyState(true);
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            Intent next = StandIns.nextStarted(launcher);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(launcher.getString(R.string.hita_network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            // Clearing the field makes the next api() call build and start a new server, since
            // api() never restarts a stopped one.
            StandIns.api = null;
        }
    }
}
