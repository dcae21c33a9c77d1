/*
 * Supplies the five fixed pages of the main screen to a ViewPager, creating every fragment up
 * front and returning the same instance for its position each time. Before any page exists, it
 * stores the navigator in SongsFragment's static activity field. Only the page in view is resumed;
 * the other pages stay at most started.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.artists.AlbumsFragment;
import app.artists.ArtistsFragment;
import app.artists.PlaylistsFragment;
import app.artists.SettingsFragment;
import app.artists.SongsFragment;
import app.listener.MainNavigator;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public final MainNavigator listener;

    public List<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm, MainNavigator listener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.listener = listener;

        // Assigned before the fragments are built, so SongsFragment can reach the navigator as
        // soon as it runs.
        SongsFragment.activity = listener;

        // Five pages in this fixed order: songs, artists, albums, playlists, settings. getCount reports
        // the list size.
        fragments.add(new SongsFragment());
        fragments.add(new ArtistsFragment());
        fragments.add(new AlbumsFragment());
        fragments.add(new PlaylistsFragment());
        fragments.add(new SettingsFragment());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returning null leaves every page without a title.
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
