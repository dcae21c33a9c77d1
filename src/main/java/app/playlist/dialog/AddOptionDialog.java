/*
 * Bottom sheet of song options; its add-to-playlist action closes it and opens AddToPlaylistDialog
 * for the same song.
 */
package app.playlist.dialog;

import android.app.Dialog;
import android.content.Context;

import com.pelnotra.promusic.R;
import com.pelnotra.promusic.model.Music;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AddOptionDialog extends BottomSheetDialog {

    public AddOptionDialog(Context context, Music music) {
        super(context);

        setContentView(R.layout.dialog_option);

        findViewById(R.id.add_to_playlist).setOnClickListener(v -> showPlaylistDialog(music));

    }

    public final void showPlaylistDialog(Music music){

        Dialog dialog = new AddToPlaylistDialog(getContext(), music);
        // The next dialog is built first with this dialog's context, then this sheet is dismissed,
        // so only one sheet is shown at a time.
        dismiss();
        dialog.show();

    }

}
