/*
 * Binds albums to a horizontal row layout that shows only the album title and, when the album-art
 * setting allows, the first song's artwork loaded with Glide. It follows the vertical album
 * adapter but has no details line. A tap on the art area passes the album at that position to the
 * AlbumClickListener.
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

public class HorizontalAlbumAdapter extends RecyclerView.Adapter {

    public final List<Album> albums;
    public final AlbumClickListener listener;

    public HorizontalAlbumAdapter(List<Album> albums, AlbumClickListener listener) {
        this.albums = albums;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_albums, parent, false);
        return new HorizontalAlbumViewHolder(root);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        HorizontalAlbumViewHolder viewHolder = (HorizontalAlbumViewHolder) holder;
        viewHolder.title.setText(albums.get(i).name);

        if (viewHolder.loadArt) {
            // songs.get(0) requires at least one song per album; the placeholder is shown while
            // the image loads.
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

    public class HorizontalAlbumViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView albumArt;
        public final boolean loadArt;

        public HorizontalAlbumViewHolder(View root) {
            super(root);

            // Read once per holder, so a changed setting applies only to holders created
            // afterwards.
            loadArt = Utils.getAlbumRequest(root.getContext());

            albumArt = root.findViewById(R.id.album_art);
            title = root.findViewById(R.id.album_title);

            // The position is taken at click time, so the album matches the row currently bound.
            root.findViewById(R.id.album_art_layout).setOnClickListener(v -> listener.onAlbumClick(albums.get(getAdapterPosition())));
        }
    }
}
