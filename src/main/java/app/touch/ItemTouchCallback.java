/*
 * Sets up ItemTouchHelper for vertical drag-to-reorder with swiping switched off, and forwards
 * each step of a drag to a Listener as a pair of adapter positions. The listener has to move its
 * own data and notify its adapter, because this callback only reports positions.
 */
package app.touch;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Touch callback that lets rows be dragged up and down; each move goes to the listener. No swipe.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    public final Listener listener;

    public ItemTouchCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The swipe flags are 0, so rows cannot be swiped and onSwiped is not reached.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        // Called each time the dragged row crosses into another slot, so a single drag can produce
        // several moves.
        listener.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        // Returning true tells the helper that the move has been applied.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    public  interface Listener {
        void onItemMove(int from, int to);
    }
}
