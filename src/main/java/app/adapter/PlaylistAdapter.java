/*
 * Binds playlists to rows that show a title and, when the album-art setting allows, the artwork of
 * the playlist's first song loaded with Glide. Tapping the art area casts the listener to
 * PlaylistsFragment and opens the playlist at the tapped position. PlaylistListener declares no
 * methods, so it serves only as the declared type of that listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.PlayList;

import com.bumptech.glide.Glide;
import app.util.Utils;
import app.artists.PlaylistsFragment;

import java.util.List;

public class PlaylistAdapter extends RecyclerView.Adapter {

    public final List<PlayList> playlists;
    public final PlaylistListener listener;

    public PlaylistAdapter(PlaylistListener listener, List<PlayList> playlists) {
        this.playlists = playlists;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_playlist, parent, false);

        return new PlaylistViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;

        viewHolder.title.setText(playlists.get(i).title);

        // The art comes from musics.get(0); an empty playlist shows the placeholder.
        if (viewHolder.loadArt) {
            Glide.with(viewHolder.art.getContext())
                    .load(playlists.get(i).musics.isEmpty() ? null : playlists.get(i).musics.get(0).artwork)
                    .placeholder(R.drawable.ic_album_art)
                    .into(viewHolder.art);
        }
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView art;
        public final boolean loadArt;

        public PlaylistViewHolder(View root) {
            super(root);

            // Read once per holder, so a change to the setting affects only holders created
            // afterwards.
            loadArt = Utils.getAlbumRequest(root.getContext());

            title = root.findViewById(com.pelnotra.promusic.R.id.title);
            art = root.findViewById(R.id.art);

            // The listener must be a PlaylistsFragment, because openPlaylist is reached through a
            // cast; the playlist is looked up at click time.
            root.findViewById(R.id.art_layout).setOnClickListener(v -> {
                ((PlaylistsFragment) listener).openPlaylist(playlists.get(getAdapterPosition()));
            });
        }
    }

    /**
     * Declares no methods, so nothing is called through this type directly.
     */
    public interface PlaylistListener {
    }
}
