package com.pelnotra.promusic;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void starts() throws Exception {
        File root = tmp.newFolder("Music");
        MusicHost.wav(new File(root, "Ann/First"), "Alpha", 2);
        MusicHost.wav(new File(root, "Ann/First"), "Beta", 3);
        MusicHost.wav(new File(root, "Bob/Second"), "Gamma", 1);
        MusicHost.serve(root);
        MainActivity activity = MusicHost.start();
        RecyclerView songs = activity.findViewById(R.id.songs_layout);
        assertEquals(3, songs.getAdapter().getItemCount());
    }
}
