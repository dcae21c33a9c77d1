package app.touch;

import androidx.recyclerview.widget.RecyclerView;

import f.x.e.n;

import app.adapter.QueueAdapter;

/**
 * Touch callback whose listener is stored but never called in this class.
 */
public class ItemTouchCallback extends n.d_2 {

    public final Listener listener;

    public ItemTouchCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.a(recyclerView, viewHolder);
        // Only queue rows pass this check; other holders get just the base handling.
        if (viewHolder instanceof QueueAdapter.QueueViewHolder) {
            QueueAdapter.QueueViewHolder itemViewHolder = (QueueAdapter.QueueViewHolder) viewHolder;
        }
    }

    public  interface Listener {
    }
}
