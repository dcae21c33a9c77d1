package app.artists;

import androidx.annotation.NonNull;

import g.e.b.d.a.n;

/**
 * Holds one reason for the mute-reason list.
 */
@SuppressWarnings("unused")
public class ReasonItem {
    public n reason;

    public ReasonItem(SettingsFragment fragment, n reason) {
        this.reason = reason;
    }

    @NonNull
    @Override
    public String toString() {
        // ArrayAdapter uses this text as the row label.
        return reason.a();
    }
}
