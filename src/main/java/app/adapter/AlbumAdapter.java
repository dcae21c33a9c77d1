/*
 * Binds a list of albums to rows that show the album name, a details line and, when the album-art
 * setting allows, cover art loaded with Glide. Each album's first song supplies both the artist
 * and the artwork, so every album must hold at least one song. Tapping the art area passes the
 * album at the tapped position to the AlbumClickListener.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Album;

import com.bumptech.glide.Glide;
import app.util.Utils;

import app.listener.AlbumClickListener;

import java.util.List;
import java.util.Locale;

public class AlbumAdapter extends RecyclerView.Adapter {

    public final AlbumClickListener listener;
    public final List<Album> albums;

    public AlbumAdapter(List<Album> albums, AlbumClickListener listener) {
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_albums,
                parent,
                false);
        return new AlbumViewHolder(root);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        AlbumViewHolder viewHolder = (AlbumViewHolder) holder;

        viewHolder.name.setText(albums.get(i).name);
        // Builds a line such as "Artist • 2001 • 12 songs"; the year goes through %s and is
        // printed in its string form, and songs.get(0) throws on an album with no songs.
        viewHolder.details.setText(String.format(Locale.getDefault(), "%s \u2022 %s \u2022 %d songs",
                albums.get(i).songs.get(0).artist,
                albums.get(i).year,
                albums.get(i).songs.size()));

        // With art loading off, the ImageView is never touched and keeps the image set in the
        // layout.
        if (viewHolder.loadArt) {
            Glide.with(viewHolder.albumArt.getContext())
                    .load(albums.get(i).songs.get(0).artwork)
                    .placeholder(R.drawable.ic_album_art)
                    .into(viewHolder.albumArt);
        }
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView details;
        public final ImageView albumArt;
        public final boolean loadArt;

        public AlbumViewHolder(View root) {
            super(root);

            // Read once when the holder is created, so a change to the setting reaches only
            // holders created afterwards.
            loadArt = Utils.getAlbumRequest(root.getContext());

            albumArt = root.findViewById(R.id.album_art);
            details = root.findViewById(R.id.album_details);
            name = root.findViewById(R.id.album_name);

            // The album is looked up at click time, so it matches the row the holder is bound to
            // now.
            root.findViewById(R.id.album_art_layout).setOnClickListener(v -> listener.onAlbumClick(albums.get(getAdapterPosition())));
        }
    }
}
