/*
 * Plays the device around the app in tests: it writes WAV files, serves a folder as the media
 * store, grants storage, launches activities and follows the restarts the app asks for. Every
 * activity goes through launch, which records its controller in controllers. next launches the
 * activity another one started and then destroys the finished ones. destroy(true) in each test's
 * teardown empties the list and resets static state. idle follows nearly every action so that
 * main-thread work and background threads settle before assertions run.
 */
package com.pelnotra.promusic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import com.player.app.playback.PlaybackController;

import app.adapter.MainPagerAdapter;
import mediastore.FolderMediaProvider;

/**
 * The host's part, for the start and the tests: the device's media store over a music folder, the
 * user who allows storage, and the system that starts the activities the app asks for.
 */
public final class MusicHost {

    /** Writes a silent 8 kHz, 8-bit mono WAV file of the given length. */
    public static File wav(File folder, String name, int seconds) throws IOException {
        // mkdirs also creates the intermediate levels of a path such as Ann/First.
        folder.mkdirs();
        File file = new File(folder, name + ".wav");
        // At 8000 one-byte samples per second, 3 seconds gives 24,000 data bytes.
        int size = 8000 * seconds;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The 44-byte little-endian RIFF header holds, in order: the RIFF size, which is the file
        // length minus 8 (36 + 24,000 for 3 s); a 16-byte PCM fmt chunk with format 1, one
        // channel, 8000 Hz, byte rate 8000, block align 1 and 8 bits; and the data size.
        header.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            // The sample bytes are all zero; the tests depend only on their count, which sets the
            // duration.
            out.write(new byte[size]);
        }
        return file;
    }

    /**
     * Writes a library of four songs, from oldest to newest: Ann's album First (Alpha 2 s, Beta
     * 3 s), her album Second (Gamma 1 s) and Bob's album Third (Delta 4 s); serves it and starts.
     */
    public static MainActivity startWithLibrary(File root) throws IOException {
        // Each entry is a folder, a title and a length in seconds; the tests see the two folder
        // levels as artist and album.
        String[][] songs = { { "Ann/First", "Alpha", "2" }, { "Ann/First", "Beta", "3" },
                { "Ann/Second", "Gamma", "1" }, { "Bob/Third", "Delta", "4" } };
        for (int i = 0; i < songs.length; i++) {
            // Modification times of 1,000,000 to 4,000,000 ms fix the newest-to-oldest order as
            // Delta, Gamma, Beta, Alpha.
            wav(new File(root, songs[i][0]), songs[i][1], Integer.parseInt(songs[i][2]))
                    .setLastModified(1_000_000L * (i + 1));
        }
        serve(root);
        return start();
    }

    /** The tab's fragment, shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Selecting and idling first lets the page's fragment create its view; the cast to T is
        // unchecked, so a wrong index fails at the caller with a ClassCastException.
        pager.setCurrentItem(index);
        idle();
        return (T) ((MainPagerAdapter) pager.getAdapter()).fragments.get(index);
    }

    /** Taps a toolbar menu item. */
    public static void menu(Fragment fragment, int toolbar, int item) {
        ((Toolbar) fragment.requireView().findViewById(toolbar)).getMenu().performIdentifierAction(item, 0);
        // Idles so that updates posted by the menu action are done before the caller asserts.
        idle();
    }

    /** The row of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        // An exact 480 by 4000 size lets the list lay out every row of the small lists used here;
        // a position that does not fit has no holder, and reading its itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Serves the folder's audio files as the media store, and tells the MediaPlayer shadow their lengths. */
    public static void serve(File root) {
        // Creates the provider under the authority "media" and points it at the folder.
        FolderMediaProvider provider = Robolectric.buildContentProvider(FolderMediaProvider.class)
                .create("media").get();
        provider.root = root;
        List<File> files = new ArrayList<>();
        FolderMediaProvider.collect(root, files);
        // Registers each file's length, read from its WAV data, with the MediaPlayer shadow, using
        // a preparation delay of 0.
        for (File file : files) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo((int) FolderMediaProvider.wavDuration(file), 0));
        }
    }

    /** The activities started here, so that finished ones are destroyed as the system does. */
    public static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume; the controller is kept so
        // destroy can end it later.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Destroys the activities that are finished, or all of them, and then leaves the night mode as
     * it starts and no player for the next start.
     */
    public static void destroy(boolean all) {
        // Destroyed controllers stay listed until destroy(true), so the isDestroyed check keeps
        // them from being destroyed twice.
        for (ActivityController<? extends Activity> controller : controllers) {
            Activity activity = controller.get();
            if ((all || activity.isFinishing()) && !activity.isDestroyed()) {
                // Pause, stop and destroy run in lifecycle order, as the system ends a finishing
                // activity.
                controller.pause().stop().destroy();
            }
        }
        if (all) {
            controllers.clear();
            // These values are static across tests in the same process, so they are reset along
            // with the list.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            PlaybackController.current = null;
        }
    }

    /** Starts MainActivity, allows storage as a user would, and returns the activity it restarts as. */
    public static MainActivity start() {
        MainActivity first = launch(MainActivity.class, null);
        String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        // Granting in the shadow application makes later permission checks pass, and the direct
        // callback delivers the same grant to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        first.onRequestPermissionsResult(1009, permissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
        // After the grant, the activity starts a new instance of itself, and next follows it.
        return next(first);
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        idle();
        // The latest intent this activity started; if it started none, this is null and the next
        // line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            // The intent names its component explicitly, and the same intent is handed to launch
            // so its extras reach the new activity.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = launch(type, intent);
            // Runs after launch, so the old, finishing activity is destroyed only once its
            // successor exists.
            destroy(false);
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main thread has due, and lets the database's worker threads finish. */
    public static void idle() {
        // Twenty rounds of idling with 10 ms sleeps give background threads about 200 ms to post
        // their results back to the main looper.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // A final idle runs whatever the last sleep let in.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
