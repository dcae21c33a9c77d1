package app.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;

import f.j.m.e_2;
import f.x.b;
import f.x.e.n;

import g.e.b.e.q.d_2;
import app.music.player.playback.PlaybackQueue;
import app.adapter.QueueAdapter;
import app.touch.ItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog showing the playback queue, with ItemTouchCallback driving touch handling on its rows.
 */
public class QueueDialog extends d_2 {

    public QueueDialog(Context context, PlaybackQueue queue) {
        super(context);
        setContentView(R.layout.dialog_queue);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.queue_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter works on a copy, so changing this list alone leaves queue.songs as it was.
        List queueList = new ArrayList<>(queue.songs);
        QueueAdapter adapter = new QueueAdapter(context, queueList, queue);
        n touchHelper = new n(new ItemTouchCallback(adapter));
        // Attach the touch helper to the list, detaching it from a previous one first
        RecyclerView attached = touchHelper.r;
        // Attaching to the list it already uses does nothing.
        if (attached != recyclerView) {
            if (attached != null) {
                // Listeners, pending animations, the velocity tracker and gesture state are all
                // tied to the old list, so each is cleared before r is replaced.
                attached.g0(touchHelper);
                RecyclerView previous = touchHelper.r;
                RecyclerView.q touchListener = touchHelper.B;
                previous.C.remove(touchListener);
                if (previous.D == touchListener) {
                    previous.D = null;
                }
                List<RecyclerView.o> attachListeners = touchHelper.r.P;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                for (int i = touchHelper.p.size() - 1; i >= 0; i--) {
                    n.f_2 recoverAnimation = touchHelper.p.get(0);
                    touchHelper.m.a(touchHelper.r, recoverAnimation.e);
                }
                touchHelper.p.clear();
                touchHelper.x = null;
                touchHelper.y = -1;
                VelocityTracker velocityTracker = touchHelper.t;
                if (velocityTracker != null) {
                    // Recycled and then nulled so the released tracker is never used again.
                    velocityTracker.recycle();
                    touchHelper.t = null;
                }
                n.e_2 gestureListener = touchHelper.A;
                if (gestureListener != null) {
                    gestureListener.n = false;
                    touchHelper.A = null;
                }
                if (touchHelper.z != null) {
                    touchHelper.z = null;
                }
            }
            touchHelper.r = recyclerView;
            Resources resources = recyclerView.getResources();
            // Swipe velocities and touch slop come from the new list's resources and context, so
            // they are read only after r points to it.
            touchHelper.f_3 = resources.getDimension(b.item_touch_helper_swipe_escape_velocity);
            touchHelper.g_4 = resources.getDimension(b.item_touch_helper_swipe_escape_max_velocity);
            touchHelper.q_2 = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
            touchHelper.r.g(touchHelper);
            RecyclerView target = touchHelper.r;
            RecyclerView.q touchListener = touchHelper.B;
            target.C.add(touchListener);
            RecyclerView listOwner = touchHelper.r;
            // The list's attach-listener list is created on first use and may still be null.
            if (listOwner.P == null) {
                listOwner.P = new ArrayList<>();
            }
            listOwner.P.add(touchHelper);
            touchHelper.A = touchHelper.new e_2();
            // Gesture state is rebuilt on every attach because the detach step nulls both A and z.
            touchHelper.z = new e_2(touchHelper.r.getContext(), touchHelper.A);
        }
        recyclerView.setAdapter(adapter);
    }
}
