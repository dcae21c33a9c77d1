/*
 * Shows the playback queue in a bottom sheet whose rows respond to touch gestures. It copies the
 * queue's tracks into a list and gives the adapter both that list and the queue. It then wraps the
 * adapter in an ItemTouchCallback and attaches it to the list through ItemTouchHelper.
 */
package app.ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.player.app.playback.PlaybackQueue;
import app.adapter.QueueAdapter;
import app.touch.ItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

public class QueueDialog extends BottomSheetDialog {

    public QueueDialog(Context context, PlaybackQueue queue) {
        super(context);
        setContentView(R.layout.dialog_queue);
        RecyclerView recyclerView = findViewById(R.id.queue_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on a copy, so changing this list alone leaves queue.tracks as it was.
        List queueList = new ArrayList<>(queue.tracks);
        QueueAdapter adapter = new QueueAdapter(context, queueList, queue);
        // ItemTouchHelper passes row gestures to the callback, which acts on the adapter it was
        // given.
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
        touchHelper.attachToRecyclerView(recyclerView);
        // The adapter is set after the touch helper is attached; both point at the same adapter
        // instance.
        recyclerView.setAdapter(adapter);
    }
}
