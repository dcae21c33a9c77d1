/*
 * Shows an artist's albums in a two-column grid with toolbar search and sort actions, opens an
 * album screen on tap, and loads a banner ad. onCreate fetches the ArtistViewModel kept by the
 * hosting activity. onCreateView then copies its albums into allAlbums, the full set, and into
 * albums, the list the adapter shows. Search rebuilds albums by filtering allAlbums, while sorting
 * reorders whatever albums holds at that moment. So a sort keeps the active filter, but the next
 * query change replaces the sorted order with allAlbums' order. Every list change goes through
 * clear, addAll and notifyDataSetChanged on the one albums instance.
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
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.pelnotra.promusic.activities.SelectedAlbumActivity;
import com.pelnotra.promusic.model.Album;

import app.adapter.AlbumAdapter;
import app.listener.AlbumClickListener;
import app.viewmodel.ArtistViewModel;
import app.viewmodel.ArtistViewModelFactory;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import app.util.Utils;

import common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumsFragment extends Fragment implements
        AlbumClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Final because the adapter is built around this exact list; it is changed in place and never
     * replaced, so the adapter always sees the current rows.
     */
    public final List<Album> albums = new ArrayList<>();
    /**
     * Unfiltered source for searches; it is replaced in onCreateView with the view model's result
     * and only read afterwards, since filtering works on a copy and sorting works on albums.
     */
    public List<Album> allAlbums = new ArrayList<>();

    public ArtistViewModel viewModel;

    public AlbumAdapter adapter;
    public MaterialToolbar toolbar;
    public SearchView searchView;
    public AdView adView;

    public AlbumsFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so requireView() returns the inflated layout
        // that holds the ad view.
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
        // Every callback set above has an empty body, so the outcome of this request changes
        // nothing else on the screen.
        adView.loadAd(adRequest);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filters a copy of allAlbums, so the full set stays untouched and a later, wider query
        // can bring every matching album back; the lowercased query is recomputed for each album.
        List<Album> filteredList = CollectionUtils.filter(
                new ArrayList<>(allAlbums), // source list
                album -> Utils.matchesAlbum(query.toLowerCase(), album)
        );

        albums.clear();
        albums.addAll(filteredList);
        adapter.notifyDataSetChanged();
        // Returning true marks the submit as handled by this listener, so the SearchView takes no
        // default submit action of its own.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuse the view model stored for the activity or create it with the factory
        ViewModelStoreOwner owner = requireActivity();
        ViewModelProvider.Factory factory = new ArtistViewModelFactory(requireActivity());
        String canonicalName = ArtistViewModel.class.getCanonicalName();
        // getCanonicalName() returns null only for local, anonymous or array classes, so this
        // check only guards against such a class being passed.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This is the key ViewModelProvider.get(Class) builds by default, and the owner is the
        // activity. So this fragment, SongsFragment and any other caller asking the same activity
        // for ArtistViewModel get one shared instance. The factory is used only when none is
        // stored yet.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        viewModel = new ViewModelProvider(owner, factory).get(key, ArtistViewModel.class);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Same filter as onQueryTextSubmit(), so typing and submitting give the same result.
        List<Album> filteredList = CollectionUtils.filter(
                new ArrayList<>(allAlbums), // source list
                album -> Utils.matchesAlbum(query.toLowerCase(), album)
        );

        albums.clear();
        albums.addAll(filteredList);
        adapter.notifyDataSetChanged();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.pelnotra.promusic.R.layout.fragment_albums, container, false);

        // Needs viewModel from onCreate(); allAlbums keeps the full list for searches.
        allAlbums = viewModel.getAlbums(false);
        // Clearing first keeps rows from doubling when the view is recreated while this fragment
        // object, and its albums list, survive.
        albums.clear(); albums.addAll(allAlbums);

        toolbar = v.findViewById(com.pelnotra.promusic.R.id.search_toolbar);

        RecyclerView recyclerView = v.findViewById(com.pelnotra.promusic.R.id.albums_layout);
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // measuring itself again on each notifyDataSetChanged.
        recyclerView.setHasFixedSize(true);
        // Two columns, so five albums fill rows of 2, 2 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

        // The adapter keeps the albums reference and gets this fragment as its click listener, so
        // taps reach onAlbumClick.
        adapter = new AlbumAdapter(albums, this);
        recyclerView.setAdapter(adapter);

        toolbar.setOnMenuItemClickListener(menuItem -> {

            int id = menuItem.getItemId();

            // searchView is assigned and given this query listener on each click of the search
            // item; until the first click it stays null, which the navigation handler checks.
            if (id == com.pelnotra.promusic.R.id.search) {
                searchView = (SearchView) menuItem.getActionView();
                setSearchListener();
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_sort_asc) {
                // Sorts start from albums, the shown and possibly filtered list; the flag is false
                // for the ascending item and true for the descending one.
                updateAlbums(Utils.sortAlbumsByName(albums, false));
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_sort_dec) {
                updateAlbums(Utils.sortAlbumsByName(albums, true));
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_most_songs) {
                // Same pattern: false for most songs and true for least songs; the next search
                // query rebuilds albums from allAlbums and drops this order.
                updateAlbums(Utils.sortAlbumsBySongCount(albums, false));
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_least_songs) {
                updateAlbums(Utils.sortAlbumsBySongCount(albums, true));
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_longest_dur) {
                updateAlbums(Utils.sortAlbumsByLength(albums, false));
                return true;
            }
            else if (id == com.pelnotra.promusic.R.id.menu_shortest_dur) {
                updateAlbums(Utils.sortAlbumsByLength(albums, true));
                return true;
            }

            // Any other item id returns false, leaving that item to the toolbar's other handling.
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
     * Copies the given list into the existing albums instance rather than assigning a new one,
     * because the adapter holds that instance; notifyDataSetChanged then redraws every row.
     */
    public final void updateAlbums(List<Album> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAlbumClick(Album album) {
        // The album travels under the extra key "album", the name the album screen must use to
        // read it back.
        requireActivity().startActivity(
                new Intent(getActivity(), SelectedAlbumActivity.class)
                        .putExtra("album", album)
        );
    }

}
