package app.artists;

import com.google.android.gms.ads.VideoController;

/**
 * Re-enables the owner's refresh button whenever the video ends.
 */
public class VideoEndListener extends VideoController.VideoLifecycleCallbacks {
    public final SettingsFragment owner;

    public VideoEndListener(SettingsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onVideoEnd() {
        owner.refreshButton.setEnabled(true);
    }

}
