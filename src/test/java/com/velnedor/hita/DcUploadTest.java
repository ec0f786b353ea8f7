package com.velnedor.hita;

import static com.velnedor.hita.StandIns.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.velnedor.hita.ta.client.WebsocketClient;
import com.velnedor.hita.ta.core.UploadFileService;
import com.velnedor.hita.ta.core.UploadImageService;
import com.velnedor.hita.ta.live_video.StreamCameraActivity;
import com.velnedor.hita.ui.main.TAContainerFragment;
import com.velnedor.hita.ui.ta.ConnectPromptFragment;
import com.velnedor.hita.ui.ta.MenuFragment;
import com.velnedor.hita.ui.ta.dc.DCActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.pc.PcStandIn;

/**
 * Photos, video, files and live video from the TA menu to the classroom PC stand-in
 * (WebSocket lines and its FTP side).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DcUploadTest {

    /** The device's shared storage, where the app's fixed HiTA3/photo paths point. */
    private static final String STORAGE = "/storage/emulated/0";

    /**
     * Obtained in connect; its received lines and FTP store are what the assertions read.
     */
    private PcStandIn pc;
    private MainActivity main;

    @Before
    public void connect() throws Exception {
        // Makes the external storage directory STORAGE, so the app's fixed paths and the files
        // written by the tests meet.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(STORAGE));
        // A fresh install: the app's photo folder does not exist yet.
        deleteTree(new File(STORAGE + "/Android/media/com.velnedor.hita/HiTA3"));
        // FTP is started before connecting so uploads have somewhere to go from the first test
        // step.
        pc = StandIns.pc();
        pc.startFtp();
        main = StandIns.signIn("teacher1", "teacher1pass");
        ((TabLayout) main.findViewById(R.id.tab_common_base)).getTabAt(0).select();
        // Tab 0 hosts the TA container; the prompt is a child fragment, so find searches nested
        // managers.
        TAContainerFragment ta = find(main.getSupportFragmentManager(), TAContainerFragment.class);
        StandIns.waitFor(() -> find(ta.getChildFragmentManager(), ConnectPromptFragment.class) != null);
        View prompt = find(ta.getChildFragmentManager(), ConnectPromptFragment.class).getView();
        ((EditText) prompt.findViewById(R.id.edit_ui_ta_connect_prompt_ip_input)).setText("127.0.0.1");
        tap(prompt.findViewById(R.id.linear_ui_ta_connect_prompt_button));
        // The device-info command arriving at the PC shows the socket is up.
        StandIns.waitFor(() -> pc.received().stream().anyMatch(l -> l.startsWith("Cmd,Wiz_SetDeviceInfo,")));
        // The bind request follows the device ID two seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The menu fragment attaching after the two-second step marks the bind as done.
        StandIns.waitFor(() -> find(ta.getChildFragmentManager(), MenuFragment.class) != null);
        // 800 by 600 is the screen size the PC reports, which the photo tests later find in
        // Beam_Ftp lines and in stored image sizes.
        pc.sendCommonInfo("Lesson", "Fractions", "Teacher", 800, 600);
        pc.sendState("Enable");
    }

    @After
    public void disconnect() throws Exception {
        // The app's connection outlives the test: disconnect as the app does, so the next test
        // connects afresh.
        find(main.getSupportFragmentManager(), TAContainerFragment.class).disconnectFromHiTeach();
        // WebsocketClient is a singleton, so the wait for it to report disconnected keeps the next
        // test from finding an open socket.
        StandIns.waitFor(() -> !WebsocketClient.getInstance().isConnected());
        // FTP is started again, so a test that stopped it does not leave it down.
        pc.startFtp();
    }

    @Test
    public void takenAndChosenPhotosAreBeamedIntoAFourCellGrid() throws Exception {
        // A 1600 by 1200 JPEG, twice 800 by 600 each way, so the stored size shows the app scaled
        // it.
        File chosen = writeJpeg(new File(STORAGE + "/DCIM/Camera/board.jpg"), 1600, 1200);
        // Gallery.images is static and outlives each test, so it is cleared before filling;
        // registering Gallery under MediaStore.AUTHORITY makes media queries land there.
        Gallery.images.clear();
        Gallery.images.add(chosen);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        DCActivity dc = openDc();
        tap(dc.findViewById(R.id.grid4Btn));
        // Cell 1 from the camera.
        tapCell(dc, 0);
        finishScreen(dc, screen -> tap(screen.findViewById(R.id.camera_capture_button)));
        waitForThumbnail();
        // Cell 2 from the gallery.
        tap(dc.findViewById(R.id.sourceSwitch));
        tapCell(dc, 1);
        finishScreen(dc, screen -> {
            ListView list = findList(screen.getWindow().getDecorView());
            StandIns.tapItem(list, 0);
            clickDone(screen);
        });
        waitForThumbnail();
        assertEquals(View.VISIBLE, dc.findViewById(R.id.uploadDCBtn).getVisibility());
        tap(dc.findViewById(R.id.uploadDCBtn));
        runService(UploadImageService.class);

        // The line reads DC,Beam_Ftp, cell count, width_height, then one field per filled cell, so
        // two filled cells make six fields; each cell field is cell number;FTP file name.
        String beam = line("DC,Beam_Ftp,");
        String[] fields = beam.split(",");
        assertEquals("4", fields[2]);
        assertEquals("800_600", fields[3]);
        assertEquals(6, fields.length);
        List<String> cells = new ArrayList<>();
        for (int i = 4; i < fields.length; i++) {
            String[] cell = fields[i].split(";");
            cells.add(cell[0]);
            BufferedImage stored = ImageIO.read(pc.ftpFile(cell[1]));
            assertEquals(800, stored.getWidth());
            assertEquals(600, stored.getHeight());
        }
        // The cell numbers are checked as a set, since their order on the line is not asserted.
        assertTrue(cells.contains("0") && cells.contains("1"));
        StandIns.waitFor(() -> dc.getString(R.string.dc_upload_file_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aChosenFileThatIsNoImageIsPassedOverAndTheNextFillsTheCell() throws Exception {
        // The broken file is row 1 in Gallery and the real JPEG row 2; both are picked, so the
        // first must be passed over.
        File broken = write(new File(STORAGE + "/DCIM/Camera/broken.jpg"), "not an image");
        File chosen = writeJpeg(new File(STORAGE + "/DCIM/Camera/board.jpg"), 1600, 1200);
        Gallery.images.clear();
        Gallery.images.add(broken);
        Gallery.images.add(chosen);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        DCActivity dc = openDc();
        tap(dc.findViewById(R.id.grid4Btn));
        tap(dc.findViewById(R.id.sourceSwitch));
        tapCell(dc, 0);
        finishScreen(dc, screen -> {
            ListView list = findList(screen.getWindow().getDecorView());
            StandIns.tapItem(list, 0);
            StandIns.tapItem(list, 1);
            clickDone(screen);
        });
        StandIns.waitFor(() -> dc.findViewById(R.id.uploadDCBtn).getVisibility() == View.VISIBLE);
        tap(dc.findViewById(R.id.uploadDCBtn));
        runService(UploadImageService.class);
        // The first cell field must still name cell 0, now filled by the second pick.
        assertEquals("0", line("DC,Beam_Ftp,").split(",")[4].split(";")[0]);
    }

    @Test
    public void sixAndNineCellGridsTakePhotosAndTheScreenStillDraws() throws Exception {
        DCActivity dc = openDc();
        tap(dc.findViewById(R.id.grid6Btn));
        // The cell numbers of a three-column grid take the small size, in pixels.
        StandIns.waitFor(() -> ((GridView) dc.findViewById(R.id.pictureGrid)).getChildCount() > 0);
        TextView number = ((GridView) dc.findViewById(R.id.pictureGrid)).getChildAt(0).findViewById(R.id.cellNumberText);
        assertEquals(dc.getResources().getDimension(R.dimen.dcSmallCellNumberTextSize), number.getTextSize(), 0.5f);
        // Position 5 is the last of six cells, counted from 0.
        tapCell(dc, 5);
        finishScreen(dc, screen -> tap(screen.findViewById(R.id.camera_capture_button)));
        waitForThumbnail();
        draw(dc);
        // The switch lets the six cells' photos go; the screen still draws.
        tap(dc.findViewById(R.id.grid9Btn));
        draw(dc);
        // Position 8 is the last of nine cells.
        tapCell(dc, 8);
        finishScreen(dc, screen -> tap(screen.findViewById(R.id.camera_capture_button)));
        waitForThumbnail();
        draw(dc);
        tap(dc.findViewById(R.id.uploadDCBtn));
        runService(UploadImageService.class);
        String[] fields = line("DC,Beam_Ftp,").split(",");
        assertEquals("9", fields[2]);
        // The first cell field must be 8, not the cell 5 filled before the switch.
        assertEquals("8", fields[4].split(";")[0]);
    }

    @Test
    public void recordedVideoIsSent() throws Exception {
        MenuFragment menu = menu();
        // Menu position 10 starts the video capture flow.
        tapMenu(menu, 10);
        // The recording tip shows on first use only.
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        // The tip shows only on first use, so positive is pressed only when a dialog is showing.
        if (tip != null && tip.isShowing()) {
            tap(tip.getButton(AlertDialog.BUTTON_POSITIVE));
        }
        // The camera app records into the file the app names.
        ShadowActivity.IntentForResult capture = nextRequest(main);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] video = "recorded video".getBytes(StandardCharsets.UTF_8);
        // Writes through the content resolver into the EXTRA_OUTPUT uri the app passed, as the
        // camera app would.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(video);
        }
        // The camera app answers with no intent, as some do; the file is where the app named it.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        runService(UploadFileService.class);

        // Field 3 of the Add_Movie_Ftp line is the FTP file name; its bytes must equal those
        // written.
        String name = line("DC,Add_Movie_Ftp,").split(",")[3];
        assertTrue(name.endsWith(".mp4"));
        assertTrue(Arrays.equals(video, Files.readAllBytes(pc.ftpFile(name).toPath())));
    }

    @Test
    public void chosenFilesAreSent() throws Exception {
        File notes = write(new File(STORAGE + "/dc-notes.txt"), "notes");
        File slides = write(new File(STORAGE + "/dc-slides.pdf"), "slides");
        MenuFragment menu = menu();
        // Menu position 11 opens the file selection screen.
        tapMenu(menu, 11);
        finishScreen(main, screen -> {
            ListView list = screen.findViewById(R.id.list_file_selection);
            tapFile(list, notes.getName());
            tapFile(list, slides.getName());
            tap(screen.findViewById(R.id.button_file_selection_send));
        });
        runService(UploadFileService.class);

        StandIns.waitFor(() -> pc.received().stream().anyMatch(l -> l.startsWith("Send,File_Ftp,")));
        // The second file's line follows one second after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> lines = new ArrayList<>();
        // The list is rebuilt on every poll, so it ends holding exactly the two Send lines in
        // arrival order.
        StandIns.waitFor(() -> {
            lines.clear();
            pc.received().stream().filter(l -> l.startsWith("Send,File_Ftp,")).forEach(lines::add);
            return lines.size() == 2;
        });
        String[] first = lines.get(0).split(",");
        String[] second = lines.get(1).split(",");
        // Field 3 is the FTP file name, field 2 the Base64 of the original name, and field 4 the
        // extension without its dot.
        assertEquals("notes", new String(Files.readAllBytes(pc.ftpFile(first[3]).toPath()), StandardCharsets.UTF_8));
        assertEquals("slides", new String(Files.readAllBytes(pc.ftpFile(second[3]).toPath()), StandardCharsets.UTF_8));
        assertEquals("dc-notes.txt", new String(Base64.getDecoder().decode(first[2]), StandardCharsets.UTF_8));
        assertEquals("pdf", second[4]);
    }

    @Test
    public void liveVideoSendsStartAndStop() throws Exception {
        MenuFragment menu = menu();
        // Menu position 9 starts live video.
        tapMenu(menu, 9);
        // The start line must carry the URL StreamCameraActivity reports.
        assertEquals("Cmd,Live_Video_Start," + StreamCameraActivity.getUrl(), line("Cmd,Live_Video_Start,"));
        // Backing out of the stream screen must send the stop line.
        finishScreen(main, Activity::onBackPressed);
        assertEquals("Cmd,Live_Video_Stop", line("Cmd,Live_Video_Stop"));
    }

    @Test
    public void uploadWithThePcFtpDownShowsTheFailure() throws Exception {
        DCActivity dc = openDc();
        tapCell(dc, 0);
        finishScreen(dc, screen -> tap(screen.findViewById(R.id.camera_capture_button)));
        waitForThumbnail();
        // FTP is stopped only after the photo is in its cell, so only the upload meets it down.
        pc.stopFtp();
        tap(dc.findViewById(R.id.uploadDCBtn));
        runService(UploadImageService.class);

        // Four attempts with pauses between them.
        waitLong(() -> dc.getString(R.string.dc_upload_file_failure).equals(ShadowToast.getTextOfLatestToast()), 40000);
        // No Beam_Ftp line may reach the PC when every upload attempt failed.
        assertFalse(pc.received().stream().anyMatch(l -> l.startsWith("DC,Beam_Ftp")));
    }

    // ---- steps ----

    /** Draws the screen as the device would; a recycled bitmap in a view throws here. */
    private static void draw(Activity screen) {
        // Runs queued main-looper work first so the draw sees the views as they now stand.
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        // Draws the decor view into an ARGB bitmap of its own size.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private MenuFragment menu() {
        // Looks the menu up without waiting; callers run after connect has already waited for it.
        TAContainerFragment ta = find(main.getSupportFragmentManager(), TAContainerFragment.class);
        return find(ta.getChildFragmentManager(), MenuFragment.class);
    }

    private static void tapMenu(MenuFragment menu, int position) {
        GridView grid = menu.getView().findViewById(R.id.gridview_ui_ta_menu_grid);
        // Waits for the grid to have an adapter that reports the position enabled, so the tap
        // lands on a live entry.
        StandIns.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().isEnabled(position));
        StandIns.tapItem(grid, position);
    }

    private DCActivity openDc() {
        // Menu position 4 opens DCActivity.
        tapMenu(menu(), 4);
        Intent[] started = new Intent[1];
        // Drains the started activities, dropping any that do not target DCActivity, until one
        // does; dropped intents are gone from the queue.
        StandIns.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && DCActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        return StandIns.open(DCActivity.class, started[0]).get();
    }

    private static void tapCell(DCActivity dc, int position) {
        GridView grid = dc.findViewById(R.id.pictureGrid);
        // Positions count from 0, so position 5 needs six laid-out children.
        StandIns.waitFor(() -> grid.getChildCount() > position);
        StandIns.tapItem(grid, position);
    }

    /** Waits until the photo is loaded into its cell (the loading dialog goes away). */
    private static void waitForThumbnail() {
        // Relies on a dialog having been shown, as getLatestDialog gives the most recent one.
        StandIns.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The first line the PC received that starts with prefix, waiting while the app runs. */
    private String line(String prefix) {
        String[] found = new String[1];
        // Returns the earliest line with the prefix; later lines with the same prefix are not
        // seen.
        StandIns.waitFor(() -> (found[0] = pc.received().stream().filter(l -> l.startsWith(prefix)).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** Opens the screen that from started for a result, lets the user act on it, hands the result back. */
    private static void finishScreen(Activity from, java.util.function.Consumer<Activity> user) throws Exception {
        // The request must name a component, since its class is loaded by that name and built with
        // the same intent.
        ShadowActivity.IntentForResult request = nextRequest(from);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(request.intent.getComponent().getClassName());
        Activity screen = StandIns.open(type, request.intent).get();
        user.accept(screen);
        // The user step must make the screen finish; its result code and intent are then delivered
        // to from as the system would on return.
        StandIns.waitFor(screen::isFinishing);
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The next screen started for a result (plain starts, request code -1, are passed over). */
    private static ShadowActivity.IntentForResult nextRequest(Activity from) {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        StandIns.waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Drains the for-result queue; entries with request code -1 are dropped and gone from
            // it.
            while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (next.requestCode != -1) {
                    request[0] = next;
                    return true;
                }
            }
            return false;
        });
        return request[0];
    }

    /** Runs the service the app started, as the system would. */
    private static void runService(Class<? extends Service> type) {
        Intent[] started = new Intent[1];
        StandIns.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                // Compares by class name, so each started service intent is expected to name a
                // component; other services are dropped.
                if (type.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Creates the service with the started intent and calls onStartCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(type, started[0]).create().startCommand(0, 1);
    }

    private static void tapFile(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Adapter items are taken to be File objects, matched by name; the first match is
            // tapped.
            if (name.equals(((File) list.getAdapter().getItem(i)).getName())) {
                StandIns.tapItem(list, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static ListView findList(View view) {
        // Depth-first search returning the first ListView met, or null when the tree holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickDone(Activity picker) {
        ListView list = findList(picker.getWindow().getDecorView());
        android.view.ViewGroup root = (android.view.ViewGroup) list.getParent();
        // The Done control is taken to be the last child of the list's parent.
        tap(root.getChildAt(root.getChildCount() - 1));
    }

    private static void waitLong(BooleanSupplier condition, long millis) throws InterruptedException {
        // Uses wall-clock time rather than the looper's clock, idling the main looper every 50 ms
        // until the condition holds or the time runs out.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first over nested managers: a fragment of the type is returned before any of its
        // children are searched, and only added fragments are descended into.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    private static void deleteTree(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion; the
        // result of delete is not checked, so a missing folder is no error.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    private static File write(File file, String text) throws Exception {
        // Creates the parent folders, since the camera and storage-root folders may not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static File writeJpeg(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        // A solid blue bitmap of the given size, compressed to JPEG at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The device's media store (a device part): the images it lists, by row id. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so a test can fill it before Robolectric creates the provider; index i is served
         * as row id i + 1.
         */
        static final List<File> images = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // An id at the end of the uri limits the cursor to that one row; otherwise only is -1
            // and every image is listed.
            long only = uri.getLastPathSegment().matches("\\d+") ? ContentUris.parseId(uri) : -1;
            for (int i = 0; i < images.size(); i++) {
                if (only != -1 && only != i + 1) {
                    continue;
                }
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    // Each projected column gets the row id for _ID and the file's absolute path
                    // for any other column.
                    row.add(MediaStore.Images.Media._ID.equals(column) ? (Object) (long) (i + 1) : images.get(i).getAbsolutePath());
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports image/jpeg, broken files included.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
