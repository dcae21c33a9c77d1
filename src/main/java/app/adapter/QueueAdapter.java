/*
 * Shows the playback queue as rows that can be removed or dragged into a new order, and draws the
 * entry at the queue's current position as now playing. The songs list and the PlaybackQueue must
 * share indices: each removal and each move is applied to both at the same index, so row i keeps
 * matching queue entry i. Drag moves arrive through ItemTouchCallback.Listener, and the highlight
 * color comes from the theme's colorPrimary.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Music;

import app.touch.ItemTouchCallback;
import com.player.app.playback.PlaybackQueue;

import java.util.List;

public class QueueAdapter extends RecyclerView.Adapter implements ItemTouchCallback.Listener {

    public final List<Music> songs;
    public final PlaybackQueue queue;

    public final int highlightColor;
    public int defaultColor;

    public QueueAdapter(Context context, List<Music> songs, PlaybackQueue queue) {
        this.songs = songs;
        this.queue = queue;

        // Resolve the theme's primary color for the currently playing entry
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true makes the theme follow attribute references down to the final value.
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        // Zero when the attribute resolves to a literal color rather than to a color resource.
        int colorRes = typedValue.resourceId;

        // When the attribute resolves to no resource id, typedValue.data is the colour itself.
        highlightColor = colorRes != 0 ? androidx.core.content.ContextCompat.getColor(context, colorRes) : typedValue.data;
        // Used for the artist line of every row that is not the current one.
        defaultColor = context.getColor(com.pelnotra.promusic.R.color.colorTextMed);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(com.pelnotra.promusic.R.layout.item_queue, parent, false);
        return new QueueViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        QueueViewHolder viewHolder = (QueueViewHolder) holder;
        viewHolder.name.setText(songs.get(i).title);
        // The match is by position, since songs shares the queue's indices.
        if (queue.position == i) {
            // The now playing row swaps the artist for a label and the drag icon for a playing
            // icon; both branches set all three views, so a reused holder never keeps the other
            // state.
            viewHolder.album.setText(com.pelnotra.promusic.R.string.now_playing);
            viewHolder.album.setTextColor(highlightColor);
            viewHolder.dragHandle.setImageResource(com.pelnotra.promusic.R.drawable.ic_current_playing);
        } else {
            viewHolder.album.setText(songs.get(i).artist);
            viewHolder.album.setTextColor(defaultColor);
            viewHolder.dragHandle.setImageResource(com.pelnotra.promusic.R.drawable.ic_drag_handle);
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class QueueViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView album;
        public final ImageButton dragHandle;

        public QueueViewHolder(View root) {
            super(root);

            name = root.findViewById(com.pelnotra.promusic.R.id.song_name);
            album = root.findViewById(com.pelnotra.promusic.R.id.song_album);
            dragHandle = root.findViewById(com.pelnotra.promusic.R.id.control_drag);

            root.findViewById(com.pelnotra.promusic.R.id.control_close).setOnClickListener(v -> {
                // Both removals use the same position, which stays valid because the adapter has
                // not yet been notified; notifyDataSetChanged then rebinds every row, so each
                // position and the now playing check are computed again.
                songs.remove(getAdapterPosition());
                queue.removeAt(getAdapterPosition());
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onItemMove(int from, int to) {
        // The row and its queue entry move together, so both lists keep sharing indices.
        songs.add(to, songs.remove(from));
        // For from 4 and to 1, the song at 4 is taken out and reinserted at 1, and the songs that
        // were at 1 to 3 each shift down one; queue.move gets the same pair.
        queue.move(from, to);
        // Only this single move is reported, so the drag in progress continues without a full
        // rebind.
        notifyItemMoved(from, to);
    }
}
