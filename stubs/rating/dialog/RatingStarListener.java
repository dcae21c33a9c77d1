// Stand-in for the rating dialog library, which no registry serves; written from its callers.
package rating.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Arrays;

/** A star tap lights the stars up to it, enables the button and shows "n/5" above its text. */
public class RatingStarListener implements View.OnClickListener {
    public final ImageButton[] stars;
    public final int activeIcon, inactiveIcon;
    public final Button button;
    public final String text;

    public RatingStarListener(ImageButton[] stars, int activeIcon, int inactiveIcon, Button button, String text) {
        this.stars = stars;
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
        this.button = button;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        int rating = Arrays.asList(stars).indexOf(view) + 1;
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < rating ? activeIcon : inactiveIcon);
        }
        // The rating goes with the button, for RatingFlow.
        button.setTag(rating);
        button.setEnabled(true);
        button.setText(rating + "/5\n" + text);
    }
}
