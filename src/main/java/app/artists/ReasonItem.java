/*
 * Wraps one mute reason so an ArrayAdapter can list it, using the reason's description as the row
 * text through toString.
 */
package app.artists;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MuteThisAdReason;

@SuppressWarnings("unused")
public class ReasonItem {
    public MuteThisAdReason reason;

    public ReasonItem(SettingsFragment fragment, MuteThisAdReason reason) {
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        return reason.getDescription();
    }
}
