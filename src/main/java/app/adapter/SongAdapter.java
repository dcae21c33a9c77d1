/*
 * Binds songs to rows that show the title, an artist and album line, an optional play-history line
 * and, when the album-art setting allows, artwork loaded with Glide. A tap casts the navigator to
 * MainActivity, turns shuffle off and plays the list from the tapped song to its end. A long press
 * hands the song to the SongActionHandler so it can show options.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.MainActivity;
import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Music;

import com.bumptech.glide.Glide;
import app.util.Utils;
import app.util.MusicFormatter;
import app.listener.MainNavigator;
import app.listener.SongActionHandler;

import java.util.List;
import java.util.Locale;

public class SongAdapter extends RecyclerView.Adapter {

    public final List<Music> songs;
    /**
     * Must be a MainActivity when a row is tapped, because the click handler casts it.
     */
    public MainNavigator listener;
    public SongActionHandler actionHandler;

    public SongAdapter(MainNavigator listener, SongActionHandler actionHandler, List<Music> songs) {
        this.listener = listener;
        this.songs = songs;
        this.actionHandler = actionHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_songs, viewGroup, false);
        SongViewHolder holder = new SongViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SongViewHolder holder = (SongViewHolder) viewHolder;

        holder.name.setText(songs.get(i).title);
        // For example "Artist • Album".
        holder.album.setText(String.format(Locale.getDefault(), "%s \u2022 %s", songs.get(i).artist, songs.get(i).album));
        // A lastPlayed of -1 marks a song that has never been played, so the history line is
        // hidden; the else branch makes it visible again because holders are reused.
        if (songs.get(i).lastPlayed == -1) {
            holder.history.setVisibility(View.GONE);
        } else {
            holder.history.setVisibility(View.VISIBLE);
            // Joins the formatted total play time and the formatted last-played value with a
            // bullet.
            holder.history.setText(String.format(Locale.getDefault(),
                    "%s \u2022 %s",
                    MusicFormatter.formatDuration(songs.get(i).playTime),
                    MusicFormatter.formatDate( songs.get(i).lastPlayed)));
        }

        if (holder.loadArt) {
            Glide.with(holder.art.getContext())
                    .load(songs.get(i).artwork)
                    .placeholder(R.drawable.ic_album_art)
                    .into(holder.art);

        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        public final TextView name;
        public final TextView album;
        public final TextView history;
        public final ImageView art;
        public final boolean loadArt;

        /**
         * Tapping row 3 of a 10-song list plays subList(3, 10), the seven songs from that row to
         * the end, after shuffle has been turned off.
         */
        public SongViewHolder(View view) {
            super(view);

            // Read once per holder, so a changed setting reaches only holders created afterwards.
            loadArt = Utils.getAlbumRequest(view.getContext());

            art = view.findViewById(R.id.album_art);
            history = view.findViewById(R.id.song_history);
            name = view.findViewById(R.id.song_name);
            album = view.findViewById(R.id.song_album);

            // Play from the tapped song to the end of the list
            view.findViewById(R.id.root_layout).setOnClickListener(v -> {
                ((MainActivity) listener).setShuffleEnabled(false);
                ((MainActivity) listener).playSongs(songs.subList(getAdapterPosition(), songs.size()));
            });

            // Returning true consumes the long press, so the tap handler does not also run.
            view.findViewById(R.id.root_layout).setOnLongClickListener(v -> {
                // The song is looked up when the press happens, so it matches the row currently
                // bound.
                actionHandler.showOptions(view.getContext(), songs.get(getAdapterPosition()));
                return true;
            });
        }
    }
}
