/*
 * Checks the CSV command lines that CommandGenerator builds and that DataParser reads, plus the
 * device-token renewal at sign-in. DataParser is a singleton, so its bind flag and device id are
 * set before the bind test uses them. The last test signs in once to store an account token and
 * then checks the renewal through a second LoginActivity.
 */
package com.velnedor.hita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.velnedor.hita.ta.client.CommandGenerator;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.ta.meta.EStage;
import com.velnedor.hita.util.PreferencesUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the remote and the API jobs rest on: the CSV lines CommandGenerator builds and
 * DataParser reads, and the JSON-RPC device-token refresh of CommonCommand.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @Test
    public void commandLinesCarryTheirFieldsInOrder() throws Exception {
        // Fields are joined by commas in a fixed order: the picture count and the size "4_3" come
        // before the file names.
        CommandGenerator generator = new CommandGenerator();
        assertEquals("DC,Beam_Ftp,4,4_3,a.jpg,b.jpg",
                generator.generateSendPictureNotificationCommand(true, 4, "4_3", new String[] {"a.jpg", "b.jpg"}));
        // The file bytes are Base64-encoded into the last field, so the whole line stays ASCII.
        assertEquals("File,Add,a.jpg,AQID",
                new String(generator.generateFileUploadCommandByteArray("a.jpg", new byte[] {1, 2, 3}), "US-ASCII"));

        String sync = generator.generateSyncCommand("id-token", "global", "https://site-a.example:8443", "ies-token");
        assertTrue(sync.startsWith("Sync,TeamId_State,"));
        // "Sync,TeamId_State," is 18 characters, so substring(18) leaves only the Base64 JSON
        // state, decoded here without line wrapping.
        JSONObject state = new JSONObject(new String(Base64.decode(sync.substring(18), Base64.NO_WRAP), "UTF-8"));
        assertEquals("https://site-a.example:8443", state.getString("IesUrl"));
        assertEquals("ies-token", state.getString("IesIdToken"));
    }

    @Test
    public void bindReportsCountOnlyForThisDevice() {
        DataParser parser = DataParser.getInstance();
        parser.getBindAuthInfo().setDeviceID("device-1");
        // The parser is shared across tests, so the flag is cleared before it is asserted.
        parser.setReceivedBindAuthStatus(false);

        // A report for another device id leaves the flag unset.
        parser.parse("Bind,Report,device-2,2000", DataParser.TYPE_ALL);
        assertFalse(parser.receivedBindAuthStatus());

        // A matching device id sets the flag and stores the code, here 2010.
        parser.parse("Bind,Report,device-1,2010", DataParser.TYPE_ALL);
        assertTrue(parser.receivedBindAuthStatus());
        assertEquals(2010, parser.getBindAuthInfo().getStatusCode());

        // A report without a code waits for the teacher: 2020.
        parser.parse("Bind,Report,device-1", DataParser.TYPE_ALL);
        assertEquals(2020, parser.getBindAuthInfo().getStatusCode());
    }

    @Test
    public void pcLinesUpdateLessonStateAndCommandStatus() {
        DataParser parser = DataParser.getInstance();
        // The size field "1280_720" is split on the underscore, giving width 1280.
        parser.parse("Info,Common,Acty,Lesson 1,Teacher,1280_720", DataParser.TYPE_ALL);
        assertEquals("Lesson 1", parser.getCommonInfo().getLessonName());
        assertEquals(1280, parser.getCommonInfo().getRecommendPictureSize().x);

        // Seventeen state fields: the camera is on, live video, movie and files are hidden.
        StringBuilder state = new StringBuilder("State,Page_Dec_Enable");
        // One field plus 16 appended makes seventeen comma-separated state fields after the
        // "State" tag.
        for (int i = 0; i < 16; i++) state.append(",X_Enable");
        parser.parse(state.toString(), DataParser.TYPE_ALL);
        assertEquals(EStage.ENABLE, parser.getOperationState().isCameraEnable());
        assertEquals(EStage.HIDE, parser.getOperationState().isMovieEnable());

        // The code and message of an error line become the command status.
        parser.parse("Error,Cmd,200,Failed", DataParser.TYPE_ALL);
        assertEquals(200, parser.getCommandStatus().getStatusCode());
        assertEquals("Failed", parser.getCommandStatus().getErrorMessage());

        parser.parse("Info,ActyStart,7", DataParser.TYPE_ALL);
        // The group number is stored in preferences as a string.
        assertEquals("7", PreferencesUtil.getInstance().getGroupNum());
    }

    @Test
    public void aStaleDeviceTokenIsRenewedAndTheRequestRetried() throws Exception {
        StandIns.signIn("teacher1", "teacher1pass");
        // A stale device token makes the next request fail.
        PreferencesUtil.getInstance().setTeammodelDeviceToken("stale");

        // Auto sign-in with the stored account token gets -32600, registers again and goes on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reaching MainActivity shows the request was retried with a new device token rather than
        // failing back to sign-in.
        assertEquals(MainActivity.class.getName(), StandIns.nextStarted(login).getComponent().getClassName());
    }
}
