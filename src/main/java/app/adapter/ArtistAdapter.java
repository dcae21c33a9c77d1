/*
 * Binds a list of artists to rows that show each name and a line with album and song counts. A tap
 * on a row hands the artist at that position to the listener through a cast to ArtistsFragment.
 * The constructor takes the listener first and the list second, in the opposite order to the album
 * adapters.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Artist;

import app.artists.ArtistsFragment;
import app.listeners.ArtistClickListener;

import java.util.List;
import java.util.Locale;

public class ArtistAdapter extends RecyclerView.Adapter {

    public final List<Artist> artists;
    public final ArtistClickListener listener;

    public ArtistAdapter(ArtistClickListener listener, List<Artist> artists) {
       this.artists = artists;
       this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_artists, parent, false);

        return new ArtistViewHolder(root);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ArtistViewHolder viewHolder = (ArtistViewHolder) holder;
        viewHolder.name.setText(artists.get(i).name);
        // Produces, for example, "3 Albums • 27 Songs" from albumCount 3 and songCount 27; the
        // counts are printed as stored, so a count of 1 still reads "1 Albums".
        viewHolder.history.setText(String.format(Locale.getDefault(), "%d Albums \u2022 %d Songs",
                artists.get(i).albumCount,
                artists.get(i).songCount));

    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView history;

        public ArtistViewHolder(View root) {
            super(root);

            // The views are looked up once here, so binding only has to set text.
            name = root.findViewById(R.id.artist_name);
            history = root.findViewById(R.id.artist_history);

            // The listener is cast to ArtistsFragment, so any other ArtistClickListener makes a tap
            // throw ClassCastException.
            root.findViewById(R.id.root_layout).setOnClickListener(v -> {
                ((ArtistsFragment) listener).onArtistClick(artists.get(getAdapterPosition()));
            });
        }
    }
}
