/*
 * Shows one swatch for each accent color id, tinted with the resolved color, and marks with a
 * check the swatch whose id Utils.getAccent reports. Tapping a swatch hands its id to
 * Utils.setAccent and then calls Utils.restart with the hosting activity. The activity is kept so
 * colors can be resolved while binding and so the restart has an activity to work on.
 */
package app.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;

import app.theme.ThemeResources;

import app.util.Utils;

import java.util.List;

public class AccentAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    /**
     * Holds the same list object as ThemeResources.colorIds rather than a copy, so a position here
     * is an index into that list.
     */
    public List<Integer> accentColors = ThemeResources.colorIds;

    public AccentAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout params of the item root are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_accent, parent, false);
        return new AccentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccentViewHolder viewHolder = (AccentViewHolder) holder;

        // The swatch is tinted with the resolved color, while the check compares the raw id with
        // the result of Utils.getAccent.
        viewHolder.accent.setImageTintList(ColorStateList.valueOf(activity.getColor(accentColors.get(position))));
        // Mark the accent color that is currently selected
        viewHolder.check.setVisibility(accentColors.get(position) == Utils.getAccent(activity.getApplicationContext())
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return accentColors.size();
    }

    public class AccentViewHolder extends RecyclerView.ViewHolder {

        public final ImageButton accent;
        public final ImageButton check;

        public AccentViewHolder(View itemView) {
            super(itemView);

            accent = itemView.findViewById(R.id.accent);
            check = itemView.findViewById(com.pelnotra.promusic.R.id.check);

            accent.setOnClickListener(v -> {
                // getAdapterPosition is read when the tap happens, so the id belongs to the row
                // this holder is bound to at that moment.
                Utils.setAccent(activity.getApplicationContext(), accentColors.get(getAdapterPosition()));
                // Utils.restart gets the activity only after the chosen id has been passed to Utils.setAccent.
                Utils.restart(activity);
            });
        }
    }
}
