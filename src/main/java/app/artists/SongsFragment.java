/*
 * Lists an artist's songs with search, sort, a shuffle button that shows how many songs are
 * listed, a per-song options sheet and a banner ad. onCreate gets the ArtistViewModel kept by the
 * hosting activity. onCreateView points allSongs at the model's song list and copies it into
 * songs, the list the adapter displays. Searches rebuild songs from allSongs and sorts reorder the
 * current songs; both go through updateSongs, which keeps the shuffle button's count in step with
 * what is shown. Playback and the adapter both go through the static activity field.
 */
package app.artists;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.pelnotra.promusic.MainActivity;
import com.pelnotra.promusic.model.Music;

import app.adapter.SongAdapter;
import app.listener.MainNavigator;
import app.listener.SongActionHandler;
import app.playlist.dialog.AddOptionDialog;
import app.viewmodel.ArtistViewModel;
import app.viewmodel.ArtistViewModelFactory;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import app.util.Utils;

import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SongsFragment extends Fragment implements
        SearchView.OnQueryTextListener,
        SongActionHandler {

    /**
     * Static and shared by every instance; it must be set before onCreateView() builds the adapter, and
     * shuffle casts it to MainActivity.
     */
    public static MainNavigator activity;

    /**
     * Final and changed in place, because the adapter and the shuffle click both read this same
     * instance.
     */
    public final List<Music> songs = new ArrayList<>();
    /**
     * This class only reads it: filtering works on a copy and sorting works on songs, so the
     * model's own list is left unchanged here.
     */
    public List<Music> allSongs = new ArrayList<>();

    public ArtistViewModel viewModel;

    public SongAdapter adapter;
    public MaterialToolbar toolbar;
    public SearchView searchView;
    public AdView adView;
    public ExtendedFloatingActionButton shuffleButton;

    public SongsFragment() {}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated follows onCreateView, so the layout holding the ad view already
        // exists.
        adView = requireView().findViewById(com.pelnotra.promusic.R.id.adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void g() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void b() {
            }

            @Override
            public void f() {
            }

            
        });

        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        // Every callback set above has an empty body, so a load success or failure changes nothing
        // on the screen.
        adView.loadAd(adRequest);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filters a copy of allSongs, with the query lowercased for each song, then updateSongs
        // replaces both the shown list and the count.
        List<Music> filteredList = CollectionUtils.filter(
                new ArrayList<>(allSongs), // source list
                song -> Utils.matchesSong(query.toLowerCase(), song)
        );

        updateSongs(filteredList);

        // true marks the submit as handled, so the SearchView runs no default submit action.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuse the view model stored for the activity or create it with the factory
        ViewModelStoreOwner owner = requireActivity();
        ViewModelProvider.Factory factory = new ArtistViewModelFactory(requireActivity());
        String canonicalName = ArtistViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the default key ViewModelProvider.get(Class) uses, with the activity as owner,
        // so this fragment shares one ArtistViewModel with AlbumsFragment and the activity; the
        // factory runs only when none is stored yet.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        viewModel = new ViewModelProvider(owner, factory).get(key, ArtistViewModel.class);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Same filter as onQueryTextSubmit(), so typing and submitting give the same result.
        List<Music> filteredList = CollectionUtils.filter(
                new ArrayList<>(allSongs), // source list
                song -> Utils.matchesSong(query.toLowerCase(), song)
        );

        updateSongs(filteredList);

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.pelnotra.promusic.R.layout.fragment_songs, container, false);

        // Needs viewModel from onCreate(); allSongs is the model's list itself, songs a separate copy.
        allSongs = viewModel.songs;
        // Clearing first keeps rows from doubling when the view is recreated while this fragment
        // object, and its songs list, survive.
        songs.clear(); songs.addAll(allSongs);

        toolbar = v.findViewById(com.pelnotra.promusic.R.id.search_toolbar);
        shuffleButton = v.findViewById(com.pelnotra.promusic.R.id.shuffle_button);
        // Starts at the full count, for example "12" for twelve songs; updateSongs rewrites it
        // after each search or sort.
        shuffleButton.setText(String.valueOf(songs.size()));

        RecyclerView recyclerView = v.findViewById(com.pelnotra.promusic.R.id.songs_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // This fragment is passed as the SongActionHandler, the interface that declares
        // showOptions.
        adapter = new SongAdapter(activity, this, songs);
        recyclerView.setAdapter(adapter);

        // Shuffle is switched on before playSongs is called, and the call plays songs, the current
        // filtered and sorted list, not allSongs.
        shuffleButton.setOnClickListener(view -> {
            ((MainActivity)activity).setShuffleEnabled(true);
            ((MainActivity)activity).playSongs(songs);
        });

        toolbar.setOnMenuItemClickListener(menuItem -> {

            int id = menuItem.getItemId();

            // searchView is assigned and given this listener on each click of the search item; it
            // stays null until the first such click, which the navigation handler checks.
            if (id == com.pelnotra.promusic.R.id.search) {
                searchView = (SearchView) menuItem.getActionView();
                setSearchListener();
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_sort_asc) {
                // Sorts start from the shown list, so an active filter is kept; the flag is false
                // for ascending titles and true for descending ones.
                updateSongs(Utils.sortSongsByTitle(songs, false));
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_sort_dec) {
                updateSongs(Utils.sortSongsByTitle(songs, true));
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_newest_first) {
                // false for newest first and true for oldest first; the next query change rebuilds
                // from allSongs and drops this order.
                updateSongs(Utils.sortSongsByDateAdded(songs, false));
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_oldest_first) {
                updateSongs(Utils.sortSongsByDateAdded(songs, true));
                return true;
            }

            // Unmatched item ids return false, leaving them to the toolbar's other handling.
            return false;
        });


        toolbar.setNavigationOnClickListener(view -> {
            // Leaves only when there is no search view or isIconified() returns true.
            if (searchView == null || searchView.isIconified()) {
                requireActivity().finish();
            }
        });

        return v;
    }

    public final void setSearchListener() {
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Copies into the existing songs instance held by the adapter, redraws every row and resets
     * the shuffle label; with 3 of 12 songs matching a search, the button reads "3".
     */
    public final void updateSongs(List<Music> songs) {
        this.songs.clear();
        this.songs.addAll(songs);
        adapter.notifyDataSetChanged();
        shuffleButton.setText(String.valueOf(this.songs.size()));
    }

    @Override
    public void showOptions(Context context, Music music) {
        // Opens the options bottom sheet for this song; its add action leads on to choosing a
        // playlist.
        Dialog dialog = new AddOptionDialog(context, music);
        dialog.show();
    }
}
