/*
 * Groups the albums loaded through an activity-scoped view model into one Artist per artist name,
 * sorts them and shows them in a RecyclerView. The adapter keeps a reference to the final
 * `artists` list, so every update clears and refills that one list and then notifies the adapter.
 * `allArtists` holds the unfiltered set, and search queries filter it into `artists`. Toolbar menu
 * items either attach the search listener or re-sort the rows on screen. Tapping a row opens
 * SelectedArtistActivity, and a banner ad is requested once the view exists.
 */
package app.artists;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.appbar.MaterialToolbar;
import com.pelnotra.promusic.R;
import com.pelnotra.promusic.activities.SelectedArtistActivity;
import com.pelnotra.promusic.model.Album;
import com.pelnotra.promusic.model.Artist;

import app.util.Utils;
import app.adapter.ArtistAdapter;
import app.listeners.ArtistClickListener;
import app.viewmodel.ArtistComparator;
import app.viewmodel.ArtistViewModel;
import app.viewmodel.ArtistViewModelFactory;

import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ArtistsFragment extends Fragment implements SearchView.OnQueryTextListener, ArtistClickListener {
    /**
     * The adapter holds this same instance, so it is never reassigned; its contents are replaced
     * in place with clear and addAll.
     */
    public final List<Artist> artists = new ArrayList<>();
    public ArtistViewModel viewModel;
    public ArtistAdapter adapter;
    /**
     * After onCreateView this is the same object as viewModel.artists, not a copy, and it is the
     * source that search filters from.
     */
    public List<Artist> allArtists= new ArrayList<>();
    public MaterialToolbar toolbar;
    /**
     * Stays null until the search menu item is tapped, which is why the navigation handler checks
     * it for null.
     */
    public SearchView searchView;
    public com.google.android.gms.ads.AdView adView;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so requireView() returns the inflated layout
        // that contains the ad view.
        adView = requireView().findViewById(R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void b() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void f() {
            }

            @Override
            public void g() {
            }

        });
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to the activity lets the view model and its cached artists outlive
        // this fragment's view, so the grouping below can be skipped on later views.
        viewModel = new ViewModelProvider(requireActivity(), new ArtistViewModelFactory(requireActivity())).get(ArtistViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artists, container, false);
        // Build the artist list once by grouping the albums by artist name
        if (viewModel.artists.size() == 0) {
            HashMap<String, Artist> artistsByName = new HashMap<>();
            viewModel.artists = new ArrayList<>();
            viewModel.albums = viewModel.loadAlbums(false);
            for (Album album : viewModel.albums) {
                // Example: two albums by "X" with 3 and 2 songs give, after the first, an Artist
                // with songCount 3 and albumCount 1, and after the second songCount 5 and
                // albumCount 2.
                if (artistsByName.containsKey(album.artistName)) {
                    Artist artist = artistsByName.get(album.artistName);
                    artist.albums.add(album);
                    artist.songCount += album.songs.size();
                    artist.albumCount++;
                    artistsByName.put(album.artistName, artist);
                    continue;
                }
                ArrayList<Album> albums = new ArrayList<>();
                albums.add(album);
                // albums.size() is 1 at this point, so a new artist starts with one album.
                Artist artist = new Artist(album.artistName, albums, album.songs.size(), albums.size());
                artistsByName.put(album.artistName, artist);
            }
            // HashMap iteration order is unspecified, so the sort below is what fixes the
            // displayed order.
            for (String name : artistsByName.keySet()) {
                viewModel.artists.add(artistsByName.get(name));
            }
        }
        // Runs on every view creation, including when the cached list was reused.
        Collections.sort(viewModel.artists, new ArtistComparator());
        allArtists = viewModel.artists;
        artists.clear();
        artists.addAll(allArtists);
        toolbar = view.findViewById(R.id.search_toolbar);

        RecyclerView recyclerView = view.findViewById(R.id.artist_layout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ArtistAdapter(this, artists);
        recyclerView.setAdapter(adapter);

        toolbar.setOnMenuItemClickListener(item -> {

            if (item.getItemId() == R.id.search) {
                // The search view's listener is attached only when this item is tapped, so typing
                // has no effect until then.
                searchView = (SearchView) item.getActionView();
                setQueryListener();
                return true;
            }

            if (item.getItemId() == R.id.menu_sort_asc) {
                // Sorts the rows currently shown, which may already be filtered. The flag picks
                // the direction: the ascending item passes false and the descending item passes
                // true.
                showArtists(Utils.sortArtistsByName(artists, false));
                return true;
            }

            if (item.getItemId() == R.id.menu_sort_dec) {
                showArtists(Utils.sortArtistsByName(artists, true));
                return true;
            }

            if (item.getItemId() == R.id.menu_most_songs) {
                showArtists(Utils.sortArtistsBySongCount(artists, false));
                return true;
            }

            if (item.getItemId() == R.id.menu_least_songs) {
                showArtists(Utils.sortArtistsBySongCount(artists, true));
                return true;
            }

            if (item.getItemId() == R.id.menu_most_albums) {
                showArtists(Utils.sortArtistsByAlbumCount(artists, false));
                return true;
            }

            if (item.getItemId() == R.id.menu_least_albums) {
                showArtists(Utils.sortArtistsByAlbumCount(artists, true));
                return true;
            }

            // Returning false leaves unhandled menu items to other handlers.
            return false;
        });

        toolbar.setNavigationOnClickListener(v -> {

            // The tap finishes only when no search view has been opened yet or isIconified() returns true;
            // otherwise it does nothing here.
            if (searchView == null || searchView.isIconified()) {
                requireActivity().finish();
            }
        });

        return view;
    }

    public void onArtistClick(Artist artist) {
        // The Artist is sent under the "artist" key, so the receiving activity must read that same
        // key.
        requireActivity().startActivity(new Intent(getActivity(), SelectedArtistActivity.class).putExtra("artist", artist));
    }

    /**
     * onQueryTextChange and onQueryTextSubmit run the same lowercase filter and both return true.
     */
    @Override
    public boolean onQueryTextChange(String s) {
        String query = s.toLowerCase();
        // Filters a copy of allArtists, so the full list is never shrunk and each new query starts
        // from every artist.
        List<Artist> filteredList = CollectionUtils.filter(new ArrayList<>(allArtists), artist -> Utils.matchesArtist(query, artist));
        artists.clear();
        artists.addAll(filteredList);
        // notifyDataSetChanged redraws all rows because the whole list may have changed.
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning true marks the submit as handled, so SearchView does not run its default
        // submit action.
        String query = s.toLowerCase();
        List<Artist> filteredList = CollectionUtils.filter(new ArrayList<>(allArtists), artist -> Utils.matchesArtist(query, artist));
        artists.clear();
        artists.addAll(filteredList);
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Requires searchView to be set first; it is only called right after the search item provides
     * it.
     */
    public final void setQueryListener() {
        searchView.setOnQueryTextListener(this);
    }

    /**
     * Copies the given list into `artists` rather than swapping the reference, so the adapter
     * keeps seeing the same list object.
     */
    public final void showArtists(List<Artist> list) {
        artists.clear();
        artists.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
