// Stand-in for the rating dialog library, which no registry serves; written from its callers.
package rating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** Closes the prompt for good. */
public class NeverAskListener implements View.OnClickListener {
    public final Context context;
    public final Dialog dialog;

    public NeverAskListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RateUtils.setRateTime(context, -1);
        dialog.dismiss();
    }
}
