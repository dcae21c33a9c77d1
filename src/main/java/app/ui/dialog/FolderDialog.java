/*
 * Shows a bottom sheet that lists music folders, each with a checkbox marking it as excluded. The
 * adapter reads the excluded names from shared preferences once and keeps them in its own set.
 * After each checkbox change it hands the whole set to Utils.setExcludedFolders. Rows are matched
 * to that set by folder name, so two folders with the same name share one checked state.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnotra.promusic.R;

import app.music.player.model.MusicFolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FolderDialog extends BottomSheetDialog {

    public FolderDialog(Context context, List<MusicFolder> folders) {
        super(context);
        setContentView(R.layout.dialog_folder);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.folder_layout);
        // The adapter reads preferences in its constructor, so the saved exclusions are loaded
        // when the dialog is built.
        FolderAdapter folderAdapter = new FolderAdapter(folders);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(folderAdapter);
    }

    public class FolderAdapter extends RecyclerView.Adapter {

        public final List<MusicFolder> folders;
        /**
         * Excluded folder names held as the adapter's working copy; each toggle edits it and then
         * saves it whole.
         */
        public final Set<String> excludedFolders;

        public FolderAdapter(List<MusicFolder> folders) {
            this.folders = folders;
            SharedPreferences sharedPrefs = getContext().getSharedPreferences
                    ("com.example.audioapp", Context.MODE_PRIVATE);
            // A copy, as the preferences' own set must not be changed; with nothing saved yet it is
            // empty, so lookups and edits work on first run.
            excludedFolders = new HashSet<>(sharedPrefs.getStringSet
                    ("shared_pref_excluded_folders", new HashSet<>()));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; parent only supplies
            // layout params.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_folder, parent, false);
            return new FolderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever makes FolderViewHolder.
            FolderViewHolder folderHolder = (FolderViewHolder) holder;
            if (excludedFolders.contains(folders.get(position).name)) {
                // If the box was unchecked, this fires the change listener below, which adds the
                // name again (the set stays the same) and calls Utils.setExcludedFolders again.
                folderHolder.checkBox.setChecked(true);
            } else {
                // A reused holder may still be checked for the folder it showed before.
                folderHolder.checkBox.setChecked(false);
            }
            folderHolder.folderName.setText(folders.get(position).name);
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }

        public class FolderViewHolder extends RecyclerView.ViewHolder {

            public final CheckBox checkBox;
            public final TextView folderName;

            public FolderViewHolder(@NonNull View itemView) {
                super(itemView);
                checkBox = itemView.findViewById(R.id.control_select_folder);
                folderName = itemView.findViewById(R.id.folder_name);
                // Set once per holder, this listener reads getAdapterPosition when the box
                // changes, so it acts on whatever folder the holder is bound to at that moment.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        excludedFolders.add(FolderAdapter.this.folders
                                .get(getAdapterPosition()).name);
                    } else {
                        excludedFolders.remove(FolderAdapter.this.folders
                                .get(getAdapterPosition()).name);
                    }
                    // Saving the full set on every toggle keeps the stored value equal to
                    // excludedFolders after each change.
                    Utils.setExcludedFolders(getContext(),
                            FolderAdapter.this.excludedFolders);
                });
            }
        }
    }
}
