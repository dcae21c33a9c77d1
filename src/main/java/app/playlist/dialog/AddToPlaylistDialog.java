/*
 * Bottom sheet that adds one song either to an existing playlist, picked from a list, or to a new
 * playlist named in a text field. The constructor starts a PlayListLiveData over every `music` row
 * and sets a fresh PlaylistAdapter each time it emits. Both actions show a toast, dismiss the
 * sheet and then hand the database write to PlayListDatabase.dbExecutor. An existing playlist gets
 * an update; a new one is inserted through savePlaylist.
 */
package app.playlist.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.pelnotra.promusic.R;
import com.pelnotra.promusic.database.PlayListDatabase;
import com.pelnotra.promusic.model.Music;
import com.pelnotra.promusic.model.PlayList;

import app.playlist.db.PlayListDaoImpl;
import app.playlist.db.PlayListLiveData;

import androidx.room.RoomSQLiteQuery;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class AddToPlaylistDialog extends BottomSheetDialog {

    public final PlayListDatabase database;
    public final Music music;

    public AddToPlaylistDialog(Context context, Music music) {
        super(context);
        setContentView(R.layout.dialog_playlist);
        this.music = music;

        RecyclerView recyclerView = findViewById(R.id.playlist_layout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        database = PlayListDatabase.getDatabase(context);
        PlayListDaoImpl dao = (PlayListDaoImpl) database.getPlayListDao();
        // Zero bind arguments, because the query has no placeholders; PlayListLiveData releases it
        // when collected.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM music", 0);

        // The query runs on Room's query executor, and each result replaces the adapter as a whole
        // rather than updating the old one.
        PlayListLiveData liveData = new PlayListLiveData(dao, dao.database.getQueryExecutor(), query);
        // observeForever is not tied to a lifecycle, so results arrive whatever state the dialog
        // is in.
        liveData.getLiveData().observeForever(
                    playLists -> recyclerView.setAdapter(new PlaylistAdapter(playLists))
        );

        TextInputEditText playlistName = findViewById(R.id.new_playlist_name);


        MaterialButton button = findViewById(R.id.new_playlist);
        button.setOnClickListener(v -> {
            // Only a null or empty text is rejected; a name made of spaces, such as "  ", has
            // length 2 and is kept as typed.
            if (playlistName.getText()!=null && playlistName.getText().toString().length()>0) {

                // A new playlist starts with just this song.
                PlayList playList = new PlayList();
                playList.title = playlistName.getText().toString();
                List<Music> list = new ArrayList<>();
                list.add(music);
                playList.musics = list;
                // The toast and dismiss happen before the write is queued, so they do not wait for
                // the database.
                Toast.makeText(getContext(), "Song added to " + playList.title, Toast.LENGTH_SHORT).show();
                dismiss();

                // The insert runs on the database executor rather than in this click handler,
                // inside savePlaylist's transaction.
                PlayListDatabase.dbExecutor.execute(() -> savePlaylist(playList));

            } else {

                Toast.makeText(getContext(), "Name cannot be empty", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Inner class, so it can read the outer dialog's music and database fields and call its
     * dismiss().
     */
    public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {

        /**
         * Holds the list from the latest emission; row clicks change its PlayList objects
         * directly.
         */
        public final List<PlayList> playlists;

        public PlaylistAdapter(List<PlayList> playlists) {
            this.playlists = playlists;
        }

        @Override
        public PlaylistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_playlist_list, parent, false);
            return new PlaylistViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PlaylistViewHolder holder, int position) {

            PlayList playList = playlists.get(position);
            holder.nameView.setText(playList.title);

        }

        @Override
        public int getItemCount() {

            return playlists.size();

        }

        public class PlaylistViewHolder extends RecyclerView.ViewHolder {

           public final TextView nameView;

            public PlaylistViewHolder(View itemView) {
                super(itemView);

                nameView = itemView.findViewById(R.id.name);

                itemView.findViewById(R.id.root_layout).setOnClickListener(v -> {
                    // getAdapterPosition() gives the row's current position in playlists; the song
                    // is appended to that in-memory playlist before the stored row is rewritten.
                    PlayList playList = playlists.get(getAdapterPosition());
                    playList.musics.add(music);

                    Toast.makeText(getContext(), "Song added to " + playList.title, Toast.LENGTH_SHORT).show();
                    dismiss();
                    // update finds the row by title and replaces its whole JSON song list with the
                    // list that now includes the new song.
                    PlayListDatabase.dbExecutor.execute(() -> ((PlayListDaoImpl) database.getPlayListDao()).update(playList));

                });

            }
        }
    }

    /**
     * Runs on PlayListDatabase.dbExecutor; the insert commits only if setTransactionSuccessful is
     * reached, and otherwise endTransaction rolls it back.
     */
    public void savePlaylist(PlayList playList){

        PlayListDaoImpl dao = (PlayListDaoImpl) database.getPlayListDao();
        dao.database.beginTransaction();
        try {

            dao.insertAdapter.insert(playList);

            dao.database.setTransactionSuccessful();

        } finally {

            dao.database.endTransaction();

        }

    }

}
