// Stand-in for the rating dialog library, which no registry serves; written from its callers.
package rating.dialog;

import android.app.Dialog;
import android.view.View;

/** Closes the prompt; it is asked again later. */
public class AskLaterListener implements View.OnClickListener {
    public final Dialog dialog;

    public AskLaterListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
