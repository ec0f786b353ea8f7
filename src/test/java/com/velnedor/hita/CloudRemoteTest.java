package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velnedor.coreservicelib.mqtt.MqttClientAPI;
import com.velnedor.hita.cameraxbasic.CameraXProActivity;
import com.velnedor.hita.ta.client.DataParser;
import com.velnedor.hita.ta.core.UploadImageService;
import com.velnedor.hita.ui.ta.dc.DCActivity;
import com.velnedor.hita.util.ConstantsUtil;
import com.velnedor.hita.util.PreferencesUtil;
import com.velnedor.hita.util.TimerUtil;
import com.velnedor.mqtt.HeartBeatService;
import com.velnedor.mqtt.MqttDispatcher;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Paths;
import java.util.Set;

import javax.imageio.ImageIO;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.api.ApiStandIn;
import standin.pc.BrokerStandIn;
import standin.pc.PcStandIn;

/**
 * The teaching-assistant remote over the cloud: the cloud QR code, public then class mode over
 * the MQTT broker, the connection lost and retried, the heartbeat, and the photo beam in cloud
 * mode (blob store).
 */
@RunWith(RobolectricTestRunner.class)
public class CloudRemoteTest {
    private static final String GROUP = "300123";

    private BrokerStandIn broker;
    private PcStandIn pc;
    private ServiceController<HeartBeatService> heartBeat;
    private Thread heartBeatThread;

    @Before
    public void setUp() throws Exception {
        broker = StandIns.broker();
        pc = StandIns.cloudPc();
        // The app process is new for each test, the parser singleton is not: no bind report is pending.
        DataParser.getInstance().setReceivedBindAuthStatus(false);
        // Paho's MqttService, bound by MqttAndroidClient as the system would bind it.
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent()));
    }

    @After
    public void tearDown() throws Exception {
        // This test's screens stop listening, and the app's MQTT link ends as in a new process.
        for (int id : new int[] {ConstantsUtil.LISTENER_ID_TA_CONTAINER_FRAGMENT, ConstantsUtil.LISTENER_ID_TA_MENU_FRAGMENT,
                ConstantsUtil.LISTENER_ID_TA_DC_FRAGMENT}) {
            MqttDispatcher.getInstance().removeListener(id);
        }
        TimerUtil.getInstance().cancelTimer();
        if (heartBeat != null) {
            heartBeat.destroy();
            heartBeatThread.interrupt();
        }
        broker.stop();
        StandIns.waitFor(() -> !MqttDispatcher.getInstance().mqttIsConnected());
        // and stops reconnecting by itself once the broker is back
        if (MqttClientAPI.getInstance().getMqttAndroidClient() != null) {
            MqttClientAPI.getInstance().getMqttAndroidClient().close();
        }
    }

    /** Runs the app until the PC has received a line starting with prefix. */
    private void waitForLine(String prefix) {
        StandIns.waitFor(() -> pc.received().stream().anyMatch(line -> line.startsWith(prefix)));
    }

    /** Signs in and scans the PC's cloud QR code (its device id, no group yet). */
    private MainActivity scanCloudQrCode() throws Exception {
        MainActivity main = StandIns.signIn("teacher1", "teacher1pass");
        tap(main.findViewById(R.id.scan_qrcode));
        ShadowActivity.IntentForResult[] scan = new ShadowActivity.IntentForResult[1];
        StandIns.waitFor(() -> (scan[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        // the scanner decodes the QR code the PC shows
        String qr = pc.hiTeachQrText("https://api.global-station.example", "");
        shadowOf(main).receiveResult(scan[0].intent, Activity.RESULT_OK, new Intent().putExtra("scan_result", qr));
        return main;
    }

    /** The PC starts the class; the app joins its group and shows the menu. */
    private void startClass(MainActivity main) throws Exception {
        StandIns.api().openGroup(GROUP);
        pc.sendActyStart(GROUP);
        StandIns.waitFor(() -> main.findViewById(R.id.gridview_ui_ta_menu_grid) != null);
    }

    @Test
    public void aCloudQrCodeWaitsInPublicModeThenTheClassOpensTheMenu() throws Exception {
        MainActivity main = scanCloudQrCode();

        // The PC is not on this network: the app goes through the broker, in public mode.
        waitForLine("Cmd,Wiz_SetDeviceInfo," + PreferencesUtil.getInstance().getDeviceID());
        String hint = main.getString(R.string.hita_qrcode_cloud_middle_state_hint);
        StandIns.waitFor(() -> hint.equals(((TextView) main.findViewById(R.id.text_ui_ta_connect_prompt_qrcode_text)).getText().toString()));
        assertTrue(broker.published().stream().anyMatch(m -> m.startsWith(
                ApiStandIn.sendMsgTopic(ApiStandIn.deviceTopicBase(PreferencesUtil.getInstance().getDeviceID())) + "&")));

        startClass(main);
        assertEquals(main.getString(R.string.hita_connect_coreservice_success), ShadowToast.getTextOfLatestToast());
        assertEquals("CORESERVICE", PreferencesUtil.getInstance().getHiteachConnectProtocol());

        // A menu command reaches the PC over the class topics.
        pc.clearReceived();
        GridView menu = main.findViewById(R.id.gridview_ui_ta_menu_grid);
        StandIns.tapItem(menu, 0);
        waitForLine("Cmd,IRS_ShowScore");
        String classTopic = ApiStandIn.sendMsgTopic(ApiStandIn.groupTopicBase(GROUP, PreferencesUtil.getInstance().getDeviceID())) + "&";
        assertTrue(broker.published().stream().anyMatch(m -> m.startsWith(classTopic) && m.endsWith(" Cmd,IRS_ShowScore")));
    }

    @Test
    public void aLostBrokerEndsInTheRetryDialogAndRetryRejoinsTheClass() throws Exception {
        MainActivity main = scanCloudQrCode();
        waitForLine("Cmd,Wiz_SetDeviceInfo,");
        startClass(main);

        broker.stop();
        // The code's own checks wait about nine seconds for the link to come back, then offer a retry.
        String lost = main.getString(R.string.hita_disconnect_coreservice);
        Dialog[] retry = new Dialog[1];
        StandIns.waitFor(() -> (retry[0] = ShadowDialog.getLatestDialog()) != null && retry[0].isShowing()
                && retry[0].findViewById(R.id.text_ui_util_alert_dialog_prompt) != null
                && lost.equals(((TextView) retry[0].findViewById(R.id.text_ui_util_alert_dialog_prompt)).getText().toString()));
        assertTrue(main.findViewById(R.id.gridview_ui_ta_menu_grid) == null);

        broker.start();
        StandIns.waitFor(pc::brokerJoined);
        pc.clearReceived();
        tap(retry[0].findViewById(R.id.linear_ui_util_alert_dialog_retry_container));
        StandIns.waitFor(() -> main.findViewById(R.id.gridview_ui_ta_menu_grid) != null);
        assertEquals("CORESERVICE", PreferencesUtil.getInstance().getHiteachConnectProtocol());
        waitForLine("Cmd,Wiz_SetDeviceInfo,");
    }

    @Test
    public void theHeartBeatServiceBeatsOnTheClassTopicWhileTheMenuIsShown() throws Exception {
        MainActivity main = scanCloudQrCode();
        waitForLine("Cmd,Wiz_SetDeviceInfo,");
        startClass(main);

        // The menu starts the heartbeat service; the system runs it.
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !HeartBeatService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        heartBeat = Robolectric.buildService(HeartBeatService.class, started).create().startCommand(0, 1);
        heartBeatThread = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("HeartBeatThread") && !before.contains(t)).findFirst().get();

        String beat = ApiStandIn.sendMsgTopic(ApiStandIn.groupTopicBase(GROUP, PreferencesUtil.getInstance().getDeviceID()))
                + "&$.to={\"HeartBeat\":\"\"}";
        StandIns.waitFor(() -> beats(beat) == 1);
        // Then it sleeps the interval the code sets (240 s); waking it stands in for that time passing.
        Thread.sleep(1000);
        assertEquals(1, beats(beat));
        assertEquals(Thread.State.TIMED_WAITING, heartBeatThread.getState());
        heartBeatThread.interrupt();
        StandIns.waitFor(() -> beats(beat) == 2);
    }

    @Test
    public void aPhotoBeamedInCloudModeLandsInTheClassBlobContainer() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("/storage/emulated/0"));
        StandIns.blob().createContainer(GROUP);
        MainActivity main = scanCloudQrCode();
        waitForLine("Cmd,Wiz_SetDeviceInfo,");
        startClass(main);
        pc.sendCommonInfo("Lesson", "Fractions", "Teacher", 800, 600);
        pc.sendState("Enable");

        // DC from the menu, a photo from the camera into the one-cell grid, then upload.
        GridView menu = main.findViewById(R.id.gridview_ui_ta_menu_grid);
        StandIns.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().isEnabled(4));
        StandIns.tapItem(menu, 4);
        Intent[] started = new Intent[1];
        StandIns.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && DCActivity.class.getName().equals(started[0].getComponent().getClassName()));
        DCActivity dc = StandIns.open(DCActivity.class, started[0]).get();
        GridView cells = dc.findViewById(R.id.pictureGrid);
        StandIns.waitFor(() -> cells.getChildCount() > 0);
        StandIns.tapItem(cells, 0);
        ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
        StandIns.waitFor(() -> (capture[0] = shadowOf(dc).getNextStartedActivityForResult()) != null);
        CameraXProActivity camera = StandIns.open(CameraXProActivity.class, capture[0].intent).get();
        tap(camera.findViewById(R.id.camera_capture_button));
        shadowOf(dc).receiveResult(capture[0].intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        StandIns.waitFor(() -> dc.findViewById(R.id.uploadDCBtn).getVisibility() == View.VISIBLE);
        tap(dc.findViewById(R.id.uploadDCBtn));
        Intent upload;
        do {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (upload != null && !UploadImageService.class.getName().equals(upload.getComponent().getClassName()));
        Robolectric.buildService(UploadImageService.class, upload).create().startCommand(0, 1);

        // Its line reaches the PC over MQTT, and the photo is in the class's container.
        waitForLine("DC,Beam_Ftp,");
        String[] fields = pc.received().stream().filter(line -> line.startsWith("DC,Beam_Ftp,")).findFirst().get().split(",");
        assertEquals("800_600", fields[3]);
        String name = fields[4].split(";")[1];
        BufferedImage photo = ImageIO.read(new ByteArrayInputStream(StandIns.blob().read(GROUP, name)));
        assertEquals(800, photo.getWidth());
        assertEquals(600, photo.getHeight());
    }

    private long beats(String topic) {
        return broker.published().stream().filter(m -> m.startsWith(topic + " ")).count();
    }
}
