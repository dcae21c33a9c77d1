/*
 * Shows the settings screen and keeps a banner ad and a native ad on it. onCreate gets the shared
 * ArtistViewModel. onCreateView inflates the layout, reads the stored album and theme preferences
 * and routes every option click to onClick, which toggles panels, writes preferences or calls
 * Utils.restart. onActivityCreated then wires the two ad buttons and calls refreshAd, whose load
 * callback fills a NativeAdView through populateUnifiedNativeAdView and places it in
 * adPlaceholder. The refresh and mute buttons are disabled at the start of each load and
 * re-enabled from the load and media results.
 */
package app.artists;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MuteThisAdListener;
import com.google.android.gms.ads.MuteThisAdReason;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.zzblw;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import g.e.b.d.e.a.ar;
import g.e.b.d.e.a.bq;
import g.e.b.d.e.a.cp;
import g.e.b.d.e.a.f40;
import g.e.b.d.e.a.fo;
import g.e.b.d.e.a.i70;
import g.e.b.d.e.a.ip;
import g.e.b.d.e.a.is;
import g.e.b.d.e.a.k70;
import g.e.b.d.e.a.kp;
import g.e.b.d.e.a.mo;
import g.e.b.d.e.a.ms;
import g.e.b.d.e.a.ns;
import app.ui.dialog.FolderDialog;
import app.util.Utils;
import app.adapter.AccentAdapter;
import app.viewmodel.ArtistViewModel;
import app.viewmodel.ArtistViewModelFactory;
import app.viewmodel.FolderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("unused")
public class SettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * Held in the activity's ViewModel store (see onCreate); its folders list is sorted in place
     * when the folder dialog opens.
     */
    public ArtistViewModel viewModel;

    /**
     * Cached album preference, loaded in onCreateView and flipped and stored by
     * toggleAlbumRequest.
     */
    public boolean albumEnabled;
    public MaterialToolbar toolbar;
    public RecyclerView accentView;
    public ImageView currentThemeIcon;
    public LinearLayout chipLayout;
    /**
     * Kept so onDestroy can dismiss a dialog that is still open; replaced on each folder click.
     */
    public FolderDialog folderDialog;

    /**
     * Last ad delivered to the load callback; showReasonDialog reads its mute reasons, and the
     * mute button is only enabled after this field is set.
     */
    public NativeAd nativeAd;
    public AdView adView;
    public FrameLayout adPlaceholder;
    public Button refreshButton;
    public Button muteAdButton;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The banner is loaded once here with a default request; its listener overrides all have
        // empty bodies, so banner events change nothing on screen.
        adView = requireView().findViewById(com.pelnotra.promusic.R.id.adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void b() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }

            @Override
            public void f() {
            }

            @Override
            public void g() {
            }
        });
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adView.loadAd(adRequest);

        // These three views must be found before refreshAd runs, since it disables both buttons at
        // once and its load callback writes into adPlaceholder.
        refreshButton = requireView().findViewById(com.pelnotra.promusic.R.id.btn_refresh);
        muteAdButton = requireView().findViewById(com.pelnotra.promusic.R.id.btn_mute_ad);
        adPlaceholder = requireView().findViewById(com.pelnotra.promusic.R.id.fl_adplaceholder);

        // Both handlers go through static helpers that take the fragment, so a refresh simply
        // reruns refreshAd.
        refreshButton.setOnClickListener(view -> requestRefresh(this));
        muteAdButton.setOnClickListener(view -> showReasonDialog(this));

        refreshAd();
    }

    /**
     * Builds a list dialog of the current native ad's mute reasons, read from field d of the ad
     * cast to i70. Each reason is wrapped in a ReasonItem so the adapter shows its description,
     * and the same reasonItems list goes to MuteReasonListener as the click handler, so rows and
     * items share one order. Reached from the mute button, which refreshAd disables until a loaded
     * ad enables it.
     */
    public static void showReasonDialog(SettingsFragment fragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Select a reason");
        List<MuteThisAdReason> reasons = ((i70) fragment.nativeAd).d;
        List<ReasonItem> reasonItems = new ArrayList<>();

        for (MuteThisAdReason reason : reasons) {
            reasonItems.add(new ReasonItem(fragment, reason));
        }

        ArrayAdapter<ReasonItem> reasonArrayAdapter = new ArrayAdapter<ReasonItem>(fragment.getActivity(), android.R.layout.simple_list_item_1, reasonItems);
        MuteReasonListener muteReasonListener = new MuteReasonListener(fragment, reasonItems);
        builder.setAdapter(reasonArrayAdapter, muteReasonListener);
        builder.show();
    }

    /**
     * Starts one native ad load. Both buttons are disabled first; the load callback later sets the
     * mute button from the ad, and either populateUnifiedNativeAdView or the failure listener
     * re-enables refresh. The loader is assembled step by step on adLoaderBuilder, and each step's
     * RemoteException is only logged, so a failed step does not stop the load.
     */
    public final void refreshAd() {
        refreshButton.setEnabled(false);
        muteAdButton.setEnabled(false);

        Resources r = getActivity().getResources();
        FragmentActivity context = getActivity();
        String adUnitId = r.getString(com.pelnotra.promusic.R.string.Native_advanced_ad_1);

        Objects.requireNonNull(context, "context cannot be null");
        ip clientApi = kp.f.b;
        f40 adapterCreator = new f40();
        bq adLoaderBuilder = (bq) new cp(clientApi, context, adUnitId, adapterCreator).d(context, false);

        NativeAd.OnNativeAdLoadedListener listener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd loadedAd) {
                // Stored first so showReasonDialog can reach the newest ad once the mute button
                // below is enabled.
                nativeAd = loadedAd;

                i70 nativeAdImpl = (i70) loadedAd;
                boolean muteEnabled;
                try {
                    // The mute button follows this result; if the call throws, muteEnabled is
                    // false, so the button stays disabled.
                    muteEnabled = nativeAdImpl.a.A();
                } catch (RemoteException e) {
                    g.e.b.d.b.j.f_2.a4("", e);
                    muteEnabled = false;
                }
                muteAdButton.setEnabled(muteEnabled);

                // Mute events need no handling here
                MuteThisAdListener muteListener = new MuteThisAdListener() {
                };
                try {
                    // Registers a listener with an empty body; a failure here is only logged and
                    // the ad is still displayed.
                    nativeAdImpl.a.C1(new ar(muteListener));
                } catch (RemoteException e) {
                    g.e.b.d.b.j.f_2.a4("", e);
                }

                LayoutInflater inflater = getLayoutInflater();

                // Inflated with no parent and filled before it is attached, so the placeholder
                // only ever receives a populated view.
                NativeAdView adView = (NativeAdView) inflater.inflate(
                        com.pelnotra.promusic.R.layout.native_ad,
                        null
                );

                SettingsFragment.this.populateUnifiedNativeAdView(loadedAd, adView);

                // Clearing first leaves exactly one ad view in the placeholder across repeated
                // refreshes.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
            }
        };
        try {
            adLoaderBuilder.B1(new k70(listener));
        } catch (RemoteException e) {
            g.e.b.d.b.j.f_2.u4("Failed to add google native ad listener", e);
        }

        try {
            // The option values are fixed constants; a RemoteException here is only logged and the
            // load goes on.
            adLoaderBuilder.W2(new zzblw(
                    4, false, -1, false, 1,
                    null, true, 0
            ));
        } catch (RemoteException e) {
            g.e.b.d.b.j.f_2.u4("Failed to specify native ad options", e);
        }

        // Only failures are handled: refresh is re-enabled so the user can retry, while the mute
        // button stays disabled from the start of refreshAd.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                refreshButton.setEnabled(true);
            }
        };

        try {
            adLoaderBuilder.M1(new fo(adListener));
        } catch (RemoteException e) {
            g.e.b.d.b.j.f_2.u4("Failed to set AdListener.", e);
        }

        // If building fails, a fallback loader is still created so the request below runs and
        // adLoader is never left unassigned.
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(context, adLoaderBuilder.b(), mo.a);
        } catch (RemoteException e) {
            g.e.b.d.b.j.f_2.a4("Failed to build AdLoader.", e);
            adLoader = new AdLoader(context, new ms(new ns()), mo.a);
        }

        // Each call creates a new loader and request, so repeated refreshes share no loader state.
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        adLoader.loadAd(adRequest);
    }

    /**
     * Binds each asset view of the native_ad layout to the NativeAdView first, because the getters
     * below return those registered views. Headline and media are always filled; body, call to
     * action, price, store, rating and advertiser become INVISIBLE when null, keeping their space,
     * while a missing icon becomes GONE. Finally it decides whether refresh becomes available now
     * or is left to the video path.
     */
    private void populateUnifiedNativeAdView(@NonNull NativeAd nativeAd, @NonNull NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(com.pelnotra.promusic.R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(com.pelnotra.promusic.R.id.ad_headline));
        adView.setBodyView(adView.findViewById(com.pelnotra.promusic.R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(com.pelnotra.promusic.R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(com.pelnotra.promusic.R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(com.pelnotra.promusic.R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(com.pelnotra.promusic.R.id.ad_stars));
        adView.setStoreView(adView.findViewById(com.pelnotra.promusic.R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(com.pelnotra.promusic.R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        // The icon comes through field c of the ad cast to i70, whose field b_3 supplies the
        // drawable; a null c hides the icon with GONE.
        i70 nativeAdImpl = (i70) nativeAd;
        if (nativeAdImpl.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAdImpl.c.b_3);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
            adView.getPriceView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
            adView.getStoreView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);

        MediaContent mediaContent = nativeAd.getMediaContent();

        // Refresh is re-enabled right away when there is no media content or when
        // mediaContentImpl.a.j() returns false, including when it throws, since videoHasContent
        // starts false. When it returns true, the fragment is handed to a VideoEndListener and
        // this method leaves refresh disabled.
        if (mediaContent != null) {
            is mediaContentImpl = (is) mediaContent;
            boolean videoHasContent = false;
            try {
                videoHasContent = mediaContentImpl.a.j();
            } catch (RemoteException e) {
                g.e.b.d.b.j.f_2.a4("", e);
            }

            if (videoHasContent) {
                try {
                    if (mediaContentImpl.a.h() != null)
                        mediaContentImpl.b.b(mediaContentImpl.a.h());
                } catch (RemoteException e) {
                    g.e.b.d.b.j.f_2.a4("Exception occurred while getting video controller", e);
                }
                mediaContentImpl.b.setVideoLifecycleCallbacks(new VideoEndListener(this));
            } else {
                refreshButton.setEnabled(true);
            }
        } else {
            refreshButton.setEnabled(true);
        }
    }

    /**
     * Values used are 1 for light, 2 for night and -1 for auto. onCreateView maps 1 and 2 to their icons and
     * anything else to the auto icon. apply() writes to disk asynchronously.
     */
    @SuppressWarnings("SameParameterValue")
    public final void setThemeMode(int value) {
        // Applied to the delegate before it is stored, so the change takes effect without waiting
        // for the asynchronous write.
        AppCompatDelegate.setDefaultNightMode(value);
        requireActivity()
                .getApplicationContext()
                .getSharedPreferences("com.example.musicplayerlite", Context.MODE_PRIVATE)
                .edit()
                .putInt("shared_pref_theme_mode", value)
                .apply();
    }

    /**
     * Flips albumEnabled, as read in onCreateView, and stores it, so that a second toggle stores the first
     * value again. Both the row and the switch route here.
     */
    public final void toggleAlbumRequest() {
        // The field is flipped inside the putBoolean argument, so albumEnabled and the stored
        // value agree after this call.
        requireActivity().getApplicationContext()
                .getSharedPreferences("com.example.musicplayerlite", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("shared_pref_album_request", albumEnabled = !albumEnabled)
                .apply();
        Utils.restart(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model is stored in requireActivity()'s store rather than this fragment's, so its lifetime follows
        // that owner.
        ViewModelStoreOwner owner = requireActivity();
        ViewModelProvider.Factory factory = new ArtistViewModelFactory(requireActivity());
        // The key built from this name matches the one ViewModelProvider.get(Class) uses, so any
        // caller asking for ArtistViewModel with the default key on the same activity gets this
        // same instance.
        String canonicalName = ArtistViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Reuse the view model stored under this key, or create and store a new one
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        viewModel = new ViewModelProvider(owner, factory).get(key, ArtistViewModel.class);
    }


    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false so the fragment manager attaches the returned view to container
        // itself.
        View root = inflater.inflate(com.pelnotra.promusic.R.layout.fragment_settings, container, false);

        SwitchMaterial albumSwitch = root.findViewById(com.pelnotra.promusic.R.id.album_switch);
        accentView = root.findViewById(com.pelnotra.promusic.R.id.accent_view);
        chipLayout = root.findViewById(com.pelnotra.promusic.R.id.chip_layout);
        currentThemeIcon = root.findViewById(com.pelnotra.promusic.R.id.current_theme_mode);
        toolbar = root.findViewById(com.pelnotra.promusic.R.id.toolbar);

        LinearLayout accentOption = root.findViewById(com.pelnotra.promusic.R.id.accent_option);
        LinearLayout albumOption = root.findViewById(com.pelnotra.promusic.R.id.album_options);
        LinearLayout themeModeOption = root.findViewById(com.pelnotra.promusic.R.id.theme_mode_option);
        LinearLayout folderOption = root.findViewById(com.pelnotra.promusic.R.id.folder_options);
        LinearLayout refreshOption = root.findViewById(com.pelnotra.promusic.R.id.refresh_options);

        // Read on every view creation, so toggleAlbumRequest flips the stored value rather than
        // the switch's displayed state.
        albumEnabled = Utils.getAlbumRequest(requireActivity().getApplicationContext());
        albumSwitch.setChecked(albumEnabled);

        int mode = Utils.getThemeMode(requireActivity().getApplicationContext());
        if (mode == AppCompatDelegate.MODE_NIGHT_NO)
            currentThemeIcon.setImageResource(com.pelnotra.promusic.R.drawable.ic_theme_mode_light);
        else if (mode == AppCompatDelegate.MODE_NIGHT_YES)
            currentThemeIcon.setImageResource(com.pelnotra.promusic.R.drawable.ic_theme_mode_night);
        else
            currentThemeIcon.setImageResource(com.pelnotra.promusic.R.drawable.ic_theme_mode_auto);

        // Accent choices scroll horizontally; AccentAdapter receives the activity as its context.
        accentView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        accentView.setAdapter(new AccentAdapter(getActivity()));

        // Every option row, the album switch and the three theme chips share this fragment as
        // listener, and onClick tells them apart by view id.
        accentOption.setOnClickListener(this);
        albumOption.setOnClickListener(this);
        albumSwitch.setOnClickListener(this);
        themeModeOption.setOnClickListener(this);
        folderOption.setOnClickListener(this);
        refreshOption.setOnClickListener(this);
        root.findViewById(com.pelnotra.promusic.R.id.night_chip).setOnClickListener(this);
        root.findViewById(com.pelnotra.promusic.R.id.light_chip).setOnClickListener(this);
        root.findViewById(com.pelnotra.promusic.R.id.auto_chip).setOnClickListener(this);

        // Only one menu item id is handled and opens an external view intent; returning false
        // leaves other items unhandled.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == com.pelnotra.promusic.R.id.github) {
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://code.example/music-player")
                );
                startActivity(intent);
                return true;
            }
            return false;
        });

        // Navigation finishes the host activity.
        toolbar.setNavigationOnClickListener(
                v -> requireActivity().finish()
        );

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A folder dialog still open when the fragment is destroyed is dismissed so it does not
        // outlive it.
        if (folderDialog != null)
            folderDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.pelnotra.promusic.R.id.accent_option:
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so one
                // click shows the panel and the next sets it GONE.
                accentView.setVisibility(
                        accentView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE
                );
                break;

            case com.pelnotra.promusic.R.id.album_options:
            case com.pelnotra.promusic.R.id.album_switch:
                toggleAlbumRequest();
                break;

            case com.pelnotra.promusic.R.id.theme_mode_option:
                chipLayout.setVisibility(
                        chipLayout.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE
                );
                break;

            case com.pelnotra.promusic.R.id.night_chip:
                setThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;

            case com.pelnotra.promusic.R.id.light_chip:
                setThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;

            case com.pelnotra.promusic.R.id.auto_chip:
                setThemeMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;

            case com.pelnotra.promusic.R.id.folder_options:
                // Sorts the view model's shared folders list in place with FolderComparator, then
                // copies it, so the dialog gets its own list in sorted order.
                Collections.sort(viewModel.folders, new FolderComparator());
                ArrayList data = new ArrayList<>(viewModel.folders);
                final FragmentActivity context = requireActivity();
                folderDialog = new FolderDialog(context, data);
                folderDialog.show();
                // Set after show and called on each dismissal, passing the activity to
                // Utils.restart.
                folderDialog.setOnDismissListener(dialog -> Utils.restart(requireActivity()));
                break;

            case com.pelnotra.promusic.R.id.refresh_options:
                Toast.makeText(requireActivity(), "Looking ...", Toast.LENGTH_SHORT).show();
                Utils.restart(requireActivity());
                break;
        }
    }

    /**
     * Static entry used by the refresh button; it only forwards to refreshAd, which disables both
     * buttons again until the next load outcome.
     */
    public static void requestRefresh(SettingsFragment fragment) {
        fragment.refreshAd();
    }
}
