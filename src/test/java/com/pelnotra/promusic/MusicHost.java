package com.pelnotra.promusic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import mediastore.FolderMediaProvider;

/**
 * The host's part, for the start and the tests: the device's media store over a music folder, the
 * user who allows storage, and the system that starts the activities the app asks for.
 */
public final class MusicHost {

    /** Writes a silent 8 kHz, 8-bit mono WAV file of the given length. */
    public static File wav(File folder, String name, int seconds) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name + ".wav");
        int size = 8000 * seconds;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + size).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000)
                .putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(size);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[size]);
        }
        return file;
    }

    /** Serves the folder's audio files as the media store, and tells the MediaPlayer shadow their lengths. */
    public static void serve(File root) {
        FolderMediaProvider provider = Robolectric.buildContentProvider(FolderMediaProvider.class)
                .create("media").get();
        provider.root = root;
        List<File> files = new ArrayList<>();
        FolderMediaProvider.collect(root, files);
        for (File file : files) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()),
                    new ShadowMediaPlayer.MediaInfo((int) FolderMediaProvider.wavDuration(file), 0));
        }
    }

    /** Starts MainActivity, allows storage as a user would, and returns the activity it restarts as. */
    public static MainActivity start() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        first.onRequestPermissionsResult(1009, permissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
        return next(first);
    }

    /** Starts the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs what the main thread has due, and lets the database's worker threads finish. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
