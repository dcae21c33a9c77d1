package app.artists;

import g.e.b.d.a.s;

/**
 * Re-enables the owner's refresh button whenever a() is called.
 */
public class VideoEndListener extends s.a {
    public final SettingsFragment owner;

    public VideoEndListener(SettingsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a() {
        owner.refreshButton.setEnabled(true);
    }

}
