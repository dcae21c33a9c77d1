/*
 * Shows the playlists stored in the `music` table and keeps the list current. onCreateView wires a
 * PlaylistAdapter to the shared playlists list. A PlayListLiveData over the table then refills
 * that same list and redraws the adapter each time the query yields. The adapter calls
 * openPlaylist on a tap, which turns shuffle off and hands the playlist's songs to the main
 * activity's player.
 */
package app.artists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomSQLiteQuery;

import com.pelnotra.promusic.MainActivity;
import com.pelnotra.promusic.R;
import com.pelnotra.promusic.database.PlayListDatabase;
import com.pelnotra.promusic.model.PlayList;

import app.adapter.PlaylistAdapter;
import app.playlist.db.PlayListDaoImpl;
import app.playlist.db.PlayListLiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored playlists, following the table; a tap plays one.
 */
public class PlaylistsFragment extends Fragment implements PlaylistAdapter.PlaylistListener {

    /**
     * The adapter is given this very list, so it is refilled in place rather than replaced.
     */
    public final List<PlayList> playlists = new ArrayList<>();
    public PlaylistAdapter adapter;
    /** Kept here, as the table observer that drives it is held weakly. */
    public PlayListLiveData liveData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlists, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.playlists_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PlaylistAdapter(this, playlists);
        recyclerView.setAdapter(adapter);

        PlayListDaoImpl dao = (PlayListDaoImpl) PlayListDatabase.getDatabase(requireContext()).getPlayListDao();
        // Reads every row of `music`; the 0 is the query's count of bound arguments.
        liveData = new PlayListLiveData(dao, dao.database.getQueryExecutor(),
                RoomSQLiteQuery.acquire("SELECT * FROM music", 0));
        // Bound to the view's lifecycle, so updates stop once the view is destroyed and a detached
        // adapter is never touched.
        liveData.getLiveData().observe(getViewLifecycleOwner(), lists -> {
            playlists.clear();
            playlists.addAll(lists);
            adapter.notifyDataSetChanged();
        });
        return view;
    }

    /** Plays the playlist's songs in the main player, as a song tap does. */
    public void openPlaylist(PlayList playList) {
        ((MainActivity) SongsFragment.activity).setShuffleEnabled(false);
        ((MainActivity) SongsFragment.activity).playSongs(playList.musics);
    }
}
