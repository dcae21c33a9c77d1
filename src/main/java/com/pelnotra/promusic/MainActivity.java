/*
 * Main screen of the music player. When storage access is granted, onCreate builds the tabbed
 * pager and a PlaybackController; otherwise it asks for access, and a granted result restarts the
 * activity so that setup runs again. It then binds the mini player bar and loads an interstitial
 * ad that a delayed task shows once. It may also show a rating prompt, based on times kept in
 * SharedPreferences. Once the controller reports onPrepared, the player field is set, and the
 * callbacks below refresh the title, artwork, progress and play/pause icon.
 */
package com.pelnotra.promusic;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.pelnotra.promusic.model.Music;

import app.theme.ThemeResources;
import app.adapter.MainPagerAdapter;
import com.player.app.dialog.PlayerDialog;
import app.ui.dialog.QueueDialog;
import com.player.app.playback.MusicPlayer;
import com.player.app.playback.PlaybackController;
import com.player.app.playback.PlaybackListener;
import com.player.app.playback.PlaybackQueue;
import app.listener.MainNavigator;

import app.util.Utils;

import rating.dialog.AskLaterListener;
import rating.dialog.NeverAskListener;
import rating.dialog.RateUtils;
import rating.dialog.RatingFlow;
import rating.dialog.RatingStarListener;

import java.util.List;
import java.util.Locale;

/**
 * Serves as the navigator for the pages, the playback listener for the controller and the click
 * handler for the mini player bar.
 */
public class MainActivity extends AppCompatActivity
        implements MainNavigator, PlaybackListener, View.OnClickListener {
    /**
     * Taken from the controller in onPrepared, so it stays null until then; the methods that test
     * it first do nothing while it is null.
     */
    public MusicPlayer player;
    public PlaybackController playbackController;
    public PlayerDialog playerDialog;
    public QueueDialog queueDialog;
    public RelativeLayout playerView;
    public TextView songTitle, songDetails;
    public ImageButton playPauseButton;
    public LinearProgressIndicator songProgress;
    public ImageView albumArt;
    /**
     * Read once in onCreate; when false, showNowPlaying leaves the album art view untouched.
     */
    public boolean showAlbumArt;
    /**
     * Set by the load callback on success and cleared on failure; the delayed task only shows the
     * ad when this is non-null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Holds the one delayed ad task so that onDestroy can remove it before it runs on a dead
     * activity.
     */
    public final Handler adHandler = new Handler();
    public final String logTag = MainActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The accent theme and night mode are applied before setContentView, so the inflated views
        // pick them up.
        setTheme(
                Utils.getAccentTheme(Utils.getAccent(getApplicationContext())));
        AppCompatDelegate.setDefaultNightMode(Utils.getThemeMode(getApplicationContext()));

        setContentView(R.layout.activity_main);

        ThemeResources.theme = this;

        // Without both permissions, no controller or pager is created here, so player stays null
        // for this launch.
        if (hasStoragePermission(this)) {
            playbackController = new PlaybackController(this, this);
            MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager(), this);
            ViewPager pager = findViewById(R.id.view_pager);
            pager.setAdapter(adapter);
            // A limit of 3 keeps up to three pages on each side of the current one alive instead
            // of recreating their fragments.
            pager.setOffscreenPageLimit(3);

            TabLayout tabs = findViewById(R.id.tabs);
            tabs.setupWithViewPager(pager);

            // Tab i takes navIconIds[i], so that array needs at least as many entries as the
            // adapter has pages.
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                tab.setIcon(ThemeResources.navIconIds[i]);
            }
        } else if (!hasStoragePermission(this)) {
            // The request goes straight out only when no rationale is due for either permission;
            // otherwise the dialog first explains why it is needed.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && !shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Request code 1009 is the same one that requestStoragePermissions uses.
                ActivityCompat.requestPermissions(this,
                        new String[] {
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        1009);
            } else {
                new MaterialAlertDialogBuilder(this)
                        .setTitle("Requesting permission")
                        .setMessage("Enable storage permission for accessing the media files.")
                        .setPositiveButton("Accept",
                                (dialog, which) -> requestStoragePermissions(this, dialog, which))
                        .show();
            }
        }

        // Read after the permission branch, so it is set whether or not the pager was built.
        showAlbumArt = Utils.getAlbumRequest(this);
        ThemeResources.theme = this;

        // Bind the views
        MaterialCardView playerLayout = findViewById(R.id.player_layout);
        albumArt = findViewById(R.id.albumArt);
        songProgress = findViewById(R.id.song_progress);
        playerView = findViewById(R.id.player_view);
        songTitle = findViewById(R.id.song_title);
        songDetails = findViewById(R.id.song_details);
        playPauseButton = findViewById(R.id.control_play_pause);
        ImageButton queueButton = findViewById(R.id.control_queue);

        // Set click listeners for the buttons
        playPauseButton.setOnClickListener(this);
        playerLayout.setOnClickListener(this);
        queueButton.setOnClickListener(this);

        // Interstitial ad
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous: the callback may fire before or after the 4000 ms task below,
        // and only a load finished by then is shown.
        InterstitialAd.load(this,
                "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Handle the error
                        Log.i(logTag, adError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(logTag, "onAdLoaded");
                    }
                });
        long delayInMilliseconds = 4000;
        // Runs once, 4000 ms after onCreate, unless onDestroy removed it. If the ad has not
        // finished loading by then, nothing is shown for this launch.
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        }, delayInMilliseconds);

        String KEY_INIT_TIME = "SP_KEY_INIT_TIME";
        String KEY_LAST_ASK_TIME = "SP_KEY_LAST_ASK_TIME";
        String LIB_TAG = "SP_RATE_LIBRARY";
        String TEXT_COLOR;

        // Day hours x 3600 (second) x 1000 (millisecond)
        int _48hours = 48 * 3600 * 1000;
        // 72 × 3600 × 1000 = 259,200,000 ms, which still fits in an int, and the sum with a long
        // time is computed as a long.
        int _72hours = 72 * 3600 * 1000;

        int rateStarColor = Color.parseColor("#2196F3");

        RateUtils.debugMode = false;
        // A stored value of 0, or no value at all, marks the first launch, and the code below then
        // records the current time.
        long initTime = getSharedPreferences(LIB_TAG, MODE_PRIVATE)
                .getLong(KEY_INIT_TIME, 0);

        // Save the current time to the library data storage if the time hasn't been
        // stored before
        if (initTime == 0) {
            initTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = getSharedPreferences(LIB_TAG, MODE_PRIVATE).edit();
            editor.putLong(KEY_INIT_TIME, initTime);
            editor.apply();
        }

        // Only ask once the required period has passed
        if (System.currentTimeMillis() >= initTime + _72hours) {

            // A stored time of 0 means the dialog is asked for the first time
            boolean isFirst = false;
            // getRateTime is read three times below; each read goes back to RateUtils for the
            // value.
            if (RateUtils.getRateTime(this) == 0) {
                isFirst = true;
            }

            // A stored time of -1 means the dialog is never shown again
            if (RateUtils.getRateTime(this) == -1) {

            } else if (System.currentTimeMillis() >= RateUtils.getRateTime(this) + _48hours) {
                // The ask time is saved before the dialog appears, so it counts as asked even if
                // the user never answers.
                long updateCurrentTIme = System.currentTimeMillis();

                // Save the current time into the library data storage
                SharedPreferences.Editor editor = getSharedPreferences(LIB_TAG, MODE_PRIVATE).edit();
                editor.putLong(KEY_LAST_ASK_TIME, updateCurrentTIme);
                editor.apply();

                AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
                View layout = getLayoutInflater().inflate(R.layout.dialog_rate, null);
                builderSingle.setView(layout);

                AlertDialog alertDialog = builderSingle.create();
                // Back and outside taps are blocked, so the only way out is through one of the
                // dialog's buttons.
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);

                // Assign the components from the layout
                RelativeLayout backLAY = layout.findViewById(R.id.alert_LAY_back);
                AppCompatButton okBTN = layout.findViewById(R.id.alert_BTN_ok);
                Button later = layout.findViewById(R.id.alert_BTN_later);
                Button never = layout.findViewById(R.id.alert_BTN_stop);
                TextView q1 = layout.findViewById(R.id.alert_LBL_title);
                TextView q2 = layout.findViewById(R.id.alert_LBL_content);
                TextView googleText = layout.findViewById(R.id.alert_LBL_google);
                View starLAY = layout.findViewById(R.id.alert_LAY_stars);
                ImageView googleIMG = layout.findViewById(R.id.alert_IMG_google);

                ImageButton one = layout.findViewById(R.id.alert_BTN_star_1);
                ImageButton two = layout.findViewById(R.id.alert_BTN_star_2);
                ImageButton three = layout.findViewById(R.id.alert_BTN_star_3);
                ImageButton four = layout.findViewById(R.id.alert_BTN_star_4);
                ImageButton five = layout.findViewById(R.id.alert_BTN_star_5);
                ImageButton[] stars = { one, two, three, four, five };

                // The store text and icon are hidden when the dialog opens; the RatingFlow is
                // given both views.
                googleText.setVisibility(View.GONE);
                googleIMG.setVisibility(View.GONE);

                backLAY.setBackgroundColor(rateStarColor);
                okBTN.getBackground().setColorFilter(
                        rateStarColor, PorterDuff.Mode.MULTIPLY);
                q1.setTextColor(rateStarColor);
                q2.setTextColor(rateStarColor);
                // Masking with 0x00FFFFFF drops the alpha: parseColor("#2196F3") gives 0xFF2196F3,
                // which is masked to 0x2196F3 and formatted back as "#2196F3" before it goes to
                // shiftColor.
                later.setTextColor(Color.parseColor(RateUtils
                        .shiftColor(String.format("#%06X", rateStarColor & 0x00FFFFFF), -33)));
                TEXT_COLOR = RateUtils.shiftColor(String.format("#%06X", rateStarColor & 0x00FFFFFF), -33);
                never.setTextColor(Color.parseColor(TEXT_COLOR));

                // Init listeners
                RatingStarListener starListener = new RatingStarListener(stars,
                        R.drawable.ic_star_active, R.drawable.ic_star_deactive,
                        okBTN, "Continue");
                // A single RatingStarListener serves all five stars and is given the whole star
                // array along with the active and inactive icons.
                one.setOnClickListener(starListener);
                two.setOnClickListener(starListener);
                three.setOnClickListener(starListener);
                four.setOnClickListener(starListener);
                five.setOnClickListener(starListener);
                q1.setText("Rate Us");
                q2.setText("Tell others what you think about this app");
                okBTN.setText("Continue");
                // This second setText replaces "Continue", so the button starts as "?/5" over
                // "Continue".
                okBTN.setText("?/5\nContinue");

                // Clicks on the OK button are handed to this RatingFlow, which receives the
                // dialog, the labels, the star row and the buttons.
                RatingFlow nextStep = new RatingFlow(4,
                        this, "Thanks for the feedback", alertDialog,
                        q1, q2, starLAY, never,
                        googleText, googleIMG,
                        "Please take a moment and rate us on Google Play", okBTN,
                        "click here", later, "Cancel", null);
                okBTN.setOnClickListener(nextStep);
                // The button is disabled when the dialog opens; it is passed to the star listener,
                // and nothing here enables it again.
                okBTN.setEnabled(false);

                // Check if this is the first time to ask the question or not
                if (isFirst) {
                    never.setVisibility(View.GONE);
                }

                later.setText("Ask me later");
                // The later and never buttons both get the same alertDialog; the never listener
                // also gets this activity as its context.
                later.setOnClickListener(new AskLaterListener(alertDialog));

                never.setText("Never ask again");
                never.setOnClickListener(new NeverAskListener(this, alertDialog));

                alertDialog.show();
            }
        }
    }

    /**
     * Called once the controller's player is ready; this is where player first becomes non-null.
     */
    @Override
    public void onPrepared() {
        player = playbackController.player;
        updatePlayerView();
    }

    /**
     * Both read and write must be granted; if either is missing, the result is false.
     */
    public boolean hasStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty list is ignored. Otherwise the call relies on player having been set by onPrepared.
     */
    public void playSongs(List<Music> tracks) {
        if (tracks.size() > 0) {
            player.setPlaylist(tracks);
            updatePlayerView();
        }
    }

    /**
     * If player is null, only updatePlayerView runs, and it does nothing. If the player is
     * inactive, its playlist is replaced rather than extended.
     */
    public void enqueueTracks(List<Music> tracks) {
        if (tracks.size() > 0) {
            if (player != null && player.isActive()) {
                PlaybackQueue queue = player.queue;
                queue.tracks.addAll(tracks);
                // While a track plays, the position is kept, so it stays current. Otherwise the
                // queue starts again: e.g. a 5-track queue plus 3 new tracks gives 8, and playback
                // moves to 0 or, with shuffle on, to a random index from 0 to 7.
                if (!player.mediaPlayer.isPlaying()) {
                    queue.position = queue.shuffle
                            ? queue.random.nextInt(queue.tracks.size())
                            : 0;
                    player.play();
                }
            } else if (player != null) {
                player.setPlaylist(tracks);
            }
            updatePlayerView();
        }
    }

    /**
     * The bar is shown only for an active player, so the first non-empty playSongs or an
     * onPrepared with an active player makes it appear.
     */
    public final void updatePlayerView() {
        if (player != null && player.isActive()) {
            playerView.setVisibility(View.VISIBLE);
            showNowPlaying(player.currentTrack());
        }
    }

    /**
     * Removing every message on adHandler cancels the ad task if it has not run yet. Dismissing
     * the dialogs keeps them from outliving the window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        adHandler.removeCallbacksAndMessages(null);
        if (playerDialog != null)
            playerDialog.dismiss();
        if (queueDialog != null)
            queueDialog.dismiss();
    }

    /**
     * Only the visibility changes; the title, artwork and progress keep their last values until
     * showNowPlaying runs again.
     */
    @Override
    public void hidePlayerView() {
        playerView.setVisibility(View.GONE);
    }

    /**
     * Only grantResults[0], the read permission, is checked, and requestCode is not. A restart
     * reruns onCreate, which now passes hasStoragePermission and builds the pager.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Utils.restart(this);
        }
    }

    /**
     * The details line shows artist and album, separated by a bullet, such as "Artist • Album".
     * The icon shows pause while the player is active and play otherwise.
     */
    @Override
    public void showNowPlaying(Music music) {
        songTitle.setText(music.title);
        songDetails.setText(String.format(Locale.getDefault(), "%s \u2022 %s", music.artist, music.album));
        playerView.setVisibility(View.VISIBLE);
        if (showAlbumArt) {
            Glide.with(getApplicationContext())
                    .load(music.artwork)
                    .centerCrop()
                    .into(albumArt);
        }
        playPauseButton.setImageResource(
                (player != null && player.isActive())
                        ? R.drawable.ic_controls_pause
                        : R.drawable.ic_controls_play);
    }

    /**
     * An id of 0 selects the pause icon; any other value selects play.
     */
    @Override
    public void updatePlayPauseIcon(int id) {
        playPauseButton.setImageResource(id == 0
                ? R.drawable.ic_controls_pause
                : R.drawable.ic_controls_play);
    }

    @Override
    public void onPlaybackEnded() {
    }

    /**
     * The value goes straight to the indicator, so its scale has to match the indicator's maximum.
     */
    @Override
    public void updateProgress(int progress) {
        songProgress.setProgress(progress);
    }

    /**
     * The bar's three clickable views are told apart by id. The queue and player dialogs are
     * created anew on each click and kept in fields so that onDestroy can dismiss them.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.control_play_pause) {
            player.togglePlayPause();
        } else if (viewId == R.id.control_queue) {
            queueDialog = new QueueDialog(this, player.queue);
            queueDialog.show();
        } else if (viewId == R.id.player_layout) {
            playerDialog = new PlayerDialog(this, player);
            playerDialog.show();
        }
    }

    /**
     * Sends the same request with code 1009, so the answer lands in onRequestPermissionsResult.
     * The dialog arguments only match the button-listener signature and are not used.
     */
    public void requestStoragePermissions(Activity activity, DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(activity, new String[] {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 1009);
    }

    /**
     * The flag is read by enqueueTracks when it picks a start position after tracks are appended
     * while nothing is playing.
     */
    public void setShuffleEnabled(boolean shuffle) {
        player.queue.shuffle = shuffle;
    }
}
