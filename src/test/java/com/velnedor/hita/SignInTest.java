package com.velnedor.hita;

import static org.junit.Assert.assertEquals;

import com.velnedor.hita.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A4 sign-in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void accountAndPasswordReachTheMainScreen() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        assertEquals("teacher1", PreferencesUtil.getInstance().getTeammodelAccountId());
    }
}
