// Stand-in for the rating dialog library, which no registry serves; written from its callers.
package rating.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The button after a rating: at or above the threshold it asks for a store rating and opens the
 * store page on the next tap; below, it thanks and closes. Either way the prompt is not shown again.
 */
public class RatingFlow implements View.OnClickListener {
    public final int threshold;
    public final Activity activity;
    public final String thanks;
    public final Dialog dialog;
    public final TextView title, content;
    public final View stars;
    public final Button never;
    public final TextView storeText;
    public final ImageView storeImage;
    public final String storeMessage;
    public final Button button;
    public final String linkText;
    public final Button later;
    public final String cancelText;
    /** The store page; null for the app's own. */
    public final String storeLink;
    public boolean askedForStore;

    public RatingFlow(int threshold, Activity activity, String thanks, Dialog dialog, TextView title,
            TextView content, View stars, Button never, TextView storeText, ImageView storeImage,
            String storeMessage, Button button, String linkText, Button later, String cancelText,
            String storeLink) {
        this.threshold = threshold;
        this.activity = activity;
        this.thanks = thanks;
        this.dialog = dialog;
        this.title = title;
        this.content = content;
        this.stars = stars;
        this.never = never;
        this.storeText = storeText;
        this.storeImage = storeImage;
        this.storeMessage = storeMessage;
        this.button = button;
        this.linkText = linkText;
        this.later = later;
        this.cancelText = cancelText;
        this.storeLink = storeLink;
    }

    @Override
    public void onClick(View view) {
        if (askedForStore) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink != null
                    ? storeLink : "market://details?id=" + activity.getPackageName())));
            dialog.dismiss();
            return;
        }
        RateUtils.setRateTime(activity, -1);
        if ((Integer) button.getTag() >= threshold) {
            askedForStore = true;
            content.setText(storeMessage);
            stars.setVisibility(View.GONE);
            never.setVisibility(View.GONE);
            storeText.setText(linkText);
            storeText.setVisibility(View.VISIBLE);
            storeImage.setVisibility(View.VISIBLE);
            button.setText(linkText);
            later.setText(cancelText);
        } else {
            Toast.makeText(activity, thanks, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
    }
}
