/*
 * Starts the app over a real or generated music folder, walks every page of the main pager
 * printing the rows each list shows, and saves a screenshot of the first page. MusicHost writes
 * the example songs, serves the folder as the media store and carries out the permission restart.
 * As a result, the activity it returns is the one that actually shows the library. texts flattens
 * each row's visible labels into a single printed line.
 */
package com.pelnotra.promusic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.adapter.MainPagerAdapter;

/**
 * Starts the app under Robolectric, as a phone would, over the music folder given as -Dmusic.dir
 * (or an example folder it writes), prints what each tab shows and saves a screenshot.
 * Run: mvn -q test -Dtest=AppStart -Dmusic.dir=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String dir = System.getProperty("music.dir");
        // Without -Dmusic.dir, an example folder under target is written relative to the working
        // directory, and serve is given its absolute path.
        File root = new File(dir != null ? dir : "target/example-music");
        if (dir == null) {
            // Two artists with one album each, tracks 3, 4 and 2 seconds long; the files are
            // rewritten on every run, and other files left in the folder stay.
            MusicHost.wav(new File(root, "Ann Example/First Light"), "Morning", 3);
            MusicHost.wav(new File(root, "Ann Example/First Light"), "Daybreak", 4);
            MusicHost.wav(new File(root, "Bo Sample/Night Roads"), "Highway", 2);
        }
        MusicHost.serve(root.getAbsoluteFile());
        MainActivity activity = MusicHost.start();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        MainPagerAdapter adapter = (MainPagerAdapter) pager.getAdapter();
        System.out.println("Tabs: " + tabs.getTabCount());
        // Each page is selected and idled so its fragment has a view before requireView, which
        // throws otherwise.
        for (int i = 0; i < adapter.getCount(); i++) {
            pager.setCurrentItem(i);
            MusicHost.idle();
            Fragment fragment = adapter.getItem(i);
            View view = fragment.requireView();
            MaterialToolbar toolbar = view.findViewById(R.id.search_toolbar);
            // Pages use one of two toolbar ids; a page with neither is printed as Playlists.
            if (toolbar == null) {
                toolbar = view.findViewById(R.id.toolbar);
            }
            System.out.println("Tab " + (i + 1) + ": " + (toolbar != null ? toolbar.getTitle() : "Playlists"));
            for (int id : new int[] { R.id.songs_layout, R.id.artist_layout, R.id.albums_layout, R.id.playlists_layout }) {
                RecyclerView list = view.findViewById(id);
                // Each page holds only some of these lists, so a missing one is skipped by the
                // null check in the loop condition; only rows the RecyclerView has laid out are
                // printed.
                for (int row = 0; list != null && row < list.getChildCount(); row++) {
                    System.out.println("  " + texts(list.getChildAt(row)));
                }
            }
            ExtendedFloatingActionButton shuffle = view.findViewById(R.id.shuffle_button);
            if (shuffle != null) {
                System.out.println("  Shuffle button: " + shuffle.getText());
            }
        }

        pager.setCurrentItem(0);
        MusicHost.idle();
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing produces real pixels only because of the native graphics mode set on the class.
        window.draw(new Canvas(bitmap));
        File screenshot = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }

    /** The shown texts of a row, joined by " | ". */
    public static String texts(View view) {
        // A TextView counts only when it is visible itself; a view that is neither a TextView nor
        // a ViewGroup gives the empty string.
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder line = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                // Empty parts are skipped, so no doubled separators appear; a row holding Morning,
                // a hidden label and 0:03 gives "Morning | 0:03".
                line.append(line.length() > 0 ? " | " : "").append(text);
            }
        }
        return line.toString();
    }
}
