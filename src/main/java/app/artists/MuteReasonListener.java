/*
 * Handles a choice in a dialog of mute reasons: it closes the dialog, takes the chosen
 * ReasonItem's reason and forwards it to the owner's native ad. The forward happens only when the
 * ad's enabled check returns true; a false result or a RemoteException is logged and ends the
 * call.
 */
package app.artists;

import android.content.DialogInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.MuteThisAdReason;
import g.e.b.d.b.j.f_2;
import g.e.b.d.e.a.dr;
import g.e.b.d.e.a.i70;

import java.util.List;

public class MuteReasonListener implements DialogInterface.OnClickListener {
        public final SettingsFragment owner;
        public final List<ReasonItem> reasons;

        public MuteReasonListener(SettingsFragment owner, List<ReasonItem> reasons) {
            this.owner = owner;
            this.reasons = reasons;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // which is the clicked row's index, so reasons must be in the same order as the
            // dialog's items.
            MuteThisAdReason reason = reasons.get(which).reason;
            i70 nativeAd = (i70) owner.nativeAd;

            // A failed check counts as custom mute not being enabled
            boolean customMuteEnabled;
            try {
                customMuteEnabled = nativeAd.a.A();
            } catch (RemoteException e) {
                f_2.a4("", e);
                customMuteEnabled = false;
            }
            if (!customMuteEnabled) {
                f_2.Q3("Ad is not custom mute enabled");
                return;
            }

            try {
                // A null reason is forwarded as null, and a reason that is neither null nor dr is
                // only logged and never forwarded.
                if (reason == null) {
                    nativeAd.a.y2(null);
                } else if (reason instanceof dr) {
                    nativeAd.a.y2(((dr) reason).b);
                } else {
                    f_2.Q3("Use mute reason from UnifiedNativeAd.getMuteThisAdReasons() or null");
                }
            } catch (RemoteException e) {
                f_2.a4("", e);
            }
        }
    }
