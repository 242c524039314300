/*
 * Runs the app's home screen. onCreate builds the toolbar, the banner slider, a banner ad, a
 * four-tile grid and the navigation drawer, then reads settings row 1 of the font table to decide
 * whether to show the history entry and whether to schedule the reminder alarm. Grid taps and some
 * drawer entries open their screens behind the shared interstitial ad held by the PreAmbilAds
 * application object: the screen starts when the ad closes, or at once if no ad is loaded.
 * onResume requests a new interstitial and rewarded video every time the screen comes back. The
 * settings entry can sit behind a rewarded video.
 */
package net.gallanor.offline;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.gallanor.offline.adapter.MainSliderAdapter;
import net.gallanor.offline.adapter.PicassoImageLoadingService;
import net.gallanor.offline.alarm.AlarmReciver;
import net.gallanor.offline.config.PreAmbilAds;
import net.gallanor.offline.daftarlist.ListArticles;
import net.gallanor.offline.daftarlist.ListCategories;
import net.gallanor.offline.daftarlist.ListFavoriteArticles;
import net.gallanor.offline.daftarlist.ListMerekDagangArticles;
import net.gallanor.offline.daftarlist.ListRiwayatArticles;
import net.gallanor.offline.database.DataBaseHelper;
import net.gallanor.offline.infotambahan.BMI_kalkulator;
import net.gallanor.offline.infotambahan.Disclaimerr;
import net.gallanor.offline.infotambahan.ObatGenerik;
import net.gallanor.offline.module.GridsAdapter;
import net.gallanor.offline.module.Item;
import net.gallanor.offline.pengaturan.SettingsActivity;
import net.gallanor.offline.pengaturan.SettingsClasse;
import net.gallanor.offline.pengaturan.TentangAplikasi;

import ss.com.bannerslider.Slider;

/**
 * Implements the drawer's item listener itself, so onCreate registers this activity with the
 * NavigationView and every drawer tap ends in onNavigationItemSelected.
 */
public class MainMenuSamping extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Shared interstitial taken from the application object. Its listener is replaced before each
     * show, so a closing ad only ever launches the screen for the latest tap.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Rewarded video taken from the application object, shown only from the settings dialog.
     */
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Used once for the banner load in onCreate, then overwritten by each interstitial request.
     */
    AdRequest adRequest;
    GridView grids;
    /**
     * Banner view, loaded once in onCreate with a plain request.
     */
    public AdView mAdView;
    /**
     * Drawable resource ids for the back arrow. arrow holds ltr unless SettingsClasse.supportRTL
     * is set, in which case it holds rtl.
     */
    int arrow, rtl, ltr;
    /**
     * Application instance cast to PreAmbilAds and set in onCreate. onResume and the
     * rewarded-video close callback use it to reload the video ad, so it must be set before either
     * runs.
     */
    PreAmbilAds application;
    /**
     * Writable handle opened in onCreate; in this class it serves only the settings-row query
     * there.
     */
    SQLiteDatabase mDatabase;
    /**
     * Scratch fields for slider taps. Each tap overwrites all three before starting the view
     * intent.
     */
    Intent launchBrowser;
    String url;
    Uri uriUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_samping);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ltr = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
        // Defaults to the left-to-right arrow. The RTL branch swaps it only after forcing the
        // window direction.
        arrow = ltr;
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }

        this.setTitle(getString(R.string.app_name));

        // Registers the slider's image loader globally before setupViews gives the slider its
        // adapter.
        Slider.init(new PicassoImageLoadingService(this));
        setupViews();
        DataBaseHelper.setmDatabase(this);

        mAdView = findViewById(R.id.LihatIklan);
            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", "TT");

            adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            application = (PreAmbilAds) getApplication();

            // The interstitial and the rewarded video are not created here. Both come already
            // built from the application object.
            mInterstitialAd = application.getInterstitialAd();
            mRewardedVideoAd = application.getVideoIklan();

        grids = findViewById(R.id.gridbuttons);
        // Tile order from addGrids matches the positions in selectGridItem's switch, so reordering
        // the list changes which screen each tile opens.
        GridsAdapter adapterGrids = new GridsAdapter(this, addGrids());
        grids.setAdapter(adapterGrids);
        selectGridItem();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the toolbar's drawer icon to the drawer. syncState sets the icon to match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        DataBaseHelper dbHelper = new DataBaseHelper(this);
        mDatabase = dbHelper.getWritableDatabase();
        // The settings row with id 1 is expected to exist. If the table is empty, moveToFirst
        // returns false and getString throws. Column 5 holds the history flag and column 8 holds
        // the alarm flag.
        Cursor cursor = mDatabase.rawQuery("select * from font where id=1",null);
        cursor.moveToFirst();
        // Values come back as strings. A null in column 5 would make the equals check below throw.
        String historyAktif = cursor.getString(5);
        String alarmAktif = cursor.getString(8);
        cursor.close();

        // Only an exact, case-sensitive Active shows the history entry. Any other value leaves the
        // entry's visibility untouched.
        if (historyAktif.equals("Active")){
            navigationView.getMenu().findItem(R.id.action_riwayat).setVisible(true);
        }

        // Uses contains rather than equals, so any value that includes the text Active schedules
        // the alarm.
        alaramAktif(alarmAktif);
    }

    /**
     * Schedules the reminder broadcast to AlarmReciver when the flag contains Active. Otherwise it
     * does nothing and leaves any earlier alarm in place, because nothing here cancels it.
     */
    private void alaramAktif(String alarmAktif){
        if (alarmAktif.contains("Active")){
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            Intent alarmIntent = new Intent(MainMenuSamping.this, AlarmReciver.class);

            // Request code 100 with FLAG_UPDATE_CURRENT makes every visit to this screen reuse the
            // same PendingIntent. An alarm set with it replaces the one already scheduled, so
            // repeated visits reset the schedule instead of stacking alarms.
            PendingIntent pending = PendingIntent.getBroadcast(MainMenuSamping.this, 100, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar calendar = Calendar.getInstance();
            // The first run is five seconds from now. For example, opening the screen at 08:00:00
            // targets 08:00:05.
            calendar.add(Calendar.SECOND, 5);

            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),pending);

            // Repeats every twelve hours (INTERVAL_HALF_DAY) counted from the start time. Because
            // the alarm is inexact, the system may shift each delivery to batch wakeups.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),AlarmManager.INTERVAL_HALF_DAY,pending);

        }
    }
    /**
     * Forces the whole window right-to-left whatever the device locale. Older API levels keep
     * their default direction.
     */
    private void forceRTLIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setLayoutDirection exists only from API 17, hence the version check.
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Builds the home tiles in display order. The click switch keys on list position, not on the
     * int passed to Item, so position decides which screen opens.
     */
    public List<Item> addGrids() {
        List<Item> items = new ArrayList<>();
        items.add(new Item(0, "xobat", "Daftar Obat"));
        items.add(new Item(1, "xmerekdagang", "Merek Dagang"));
        items.add(new Item(2, "xdoen", "DOEN"));
        items.add(new Item(2, "xfavorite", "Favoritku"));
        return items;
    }

    /**
     * Maps each tile position to its target screen. Positions past the list end are never
     * delivered by the grid.
     */
    private void selectGridItem() {
        grids.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                switch (position){
                    case 0:
                        // Every branch follows one pattern: build the intent, then either show the
                        // loaded interstitial and start the screen from onAdClosed, or start it at
                        // once when no ad is ready.
                        final Intent intent_obat = new Intent(getApplicationContext(), ListArticles.class);
                        intent_obat.putExtra("title","Daftar Obat");
                        intent_obat.putExtra("id_filter",1);
                        intent_obat.putExtra("id_cat",1);
                        // Setting the listener right before show ensures an earlier tap's listener
                        // cannot open the wrong screen when this ad closes.
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    startActivityForResult(intent_obat,1);
                                }
                            });
                            // Once shown, the ad stays used up until the next onResume loads
                            // another. Taps before then launch directly.
                            mInterstitialAd.show();
                        } else {
                            startActivityForResult(intent_obat,1);
                        }
                        break;
                    case 1:
                        final Intent intent_merek = new Intent(getApplicationContext(), ListMerekDagangArticles.class);
                        intent_merek.putExtra("title","Merek Dagang");
                        intent_merek.putExtra("id_filter",1);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    startActivityForResult(intent_merek,1);
                                }
                            });
                            mInterstitialAd.show();
                        } else {
                            startActivityForResult(intent_merek,1);
                        }
                        break;
                    case 2:
                        // The DOEN tile opens the category screen with chapter 2, not an article
                        // list.
                        final Intent intent_doen = new Intent(getApplicationContext(), ListCategories.class);
                       intent_doen.putExtra("title","Daftar Obat Esensial Nasional");
                       intent_doen.putExtra("id_chapter",2);
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    startActivityForResult(intent_doen,1);
                                }
                            });
                            mInterstitialAd.show();
                        } else {
                            startActivityForResult(intent_doen,1);
                        }
                        break;
                    case 3:
                        final Intent intent_favorite = new Intent(getApplicationContext(), ListFavoriteArticles.class);
                        intent_favorite.putExtra("title","Favoritku");
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    startActivityForResult(intent_favorite,1);
                                }
                            });
                            mInterstitialAd.show();
                        } else {
                            startActivityForResult(intent_favorite,1);
                        }
                        break;
                    case 4:
                        final Intent intent_bmi = new Intent(getApplicationContext(), BMI_kalkulator.class);
                        intent_bmi.putExtra("title","Berat Badan Ideal");
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    startActivityForResult(intent_bmi,1);
                                }
                            });
                            mInterstitialAd.show();
                        } else {
                            startActivityForResult(intent_bmi,1);
                        }
                        break;
                    case 5:
                        final Intent intent_data = new Intent(getApplicationContext(), Disclaimerr.class);
                        intent_data.putExtra("title","Tambah Data");
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                    startActivityForResult(intent_data,1);
                                }
                            });
                            mInterstitialAd.show();
                        } else {
                            startActivityForResult(intent_data,1);
                        }
                        break;
                }
            }
        });
    }
    /**
     * Starts loading a fresh ad into the shared interstitial. isLoaded stays false until the load
     * finishes, so taps in the meantime open screens without an ad.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Sets up the banner slider: it starts on slide 0, auto-advances every 5000 ms (five seconds)
     * without wrapping back to the start, and opens a store page on tap.
     */
    private void setupViews() {
        Slider slider = findViewById(R.id.banner_slider1);
        slider.setAdapter(new MainSliderAdapter());
        slider.setSelectedSlide(0);
        slider.setInterval(5000);
        slider.setLoopSlides(false);

        // Positions 0 to 3 each open a fixed store page through ACTION_VIEW, and any other
        // position does nothing. These launches are not inside a try, so a device with no handler
        // for the link ends in ActivityNotFoundException.
        slider.setOnSlideClickListener(position -> {
            switch (position) {
                case 0:
                    url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    uriUrl = Uri.parse(url);
                    launchBrowser = new Intent(Intent.ACTION_VIEW,uriUrl);
                    startActivity(launchBrowser);
                    break;
                case 1:
                    url = "https://play.google.com/store/apps/details?id=net.gallanor.offline";
                    uriUrl = Uri.parse(url);
                    launchBrowser = new Intent(Intent.ACTION_VIEW,uriUrl);
                    startActivity(launchBrowser);
                    break;
                case 2:
                    url = "https://play.google.com/store/apps/details?id=net.kamuspenyakit.offline";
                    uriUrl = Uri.parse(url);
                    launchBrowser = new Intent(Intent.ACTION_VIEW,uriUrl);
                    startActivity(launchBrowser);
                    break;
                case 3:
                    url = "https://play.google.com/store/apps/details?id=com.kamus.kesehatan";
                    uriUrl = Uri.parse(url);
                    launchBrowser = new Intent(Intent.ACTION_VIEW,uriUrl);
                    startActivity(launchBrowser);
                    break;
                default:
                    break;

            }
        });
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the first interstitial request happens here.
        // Returning from any launched screen requests another.
        super.onResume();
        requestNewInterstitial();
        application.loadVideoIklan();
    }

    /**
     * Back first closes an open drawer. Only when the drawer is shut does it hand off to
     * AppRater.app_keluar.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            AppRater.app_keluar(this);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_samping, menu);
        return true;
    }
    /**
     * Handles only action_settings, and that item opens the about screen. Every id still reaches
     * super, and super's result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
         if (id == R.id.action_settings) {
            final Intent intent_about = new Intent(getApplicationContext(), TentangAplikasi.class);
            intent_about.putExtra("title","Tentang Aplikasi");
            startActivityForResult(intent_about,1);
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Maps each drawer id to one action. Whatever the branch, the drawer is closed and true is
     * returned, so the tap counts as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_riwayat){
            startActivity(new Intent(this, ListRiwayatArticles.class).putExtra("title","History"));
        }else if (id == R.id.action_pengaturan) {
            // Settings opens in three cases: the rewarded video plays to the end, no video is
            // loaded, or the device is offline (after a toast). Cancel, or dismissing the dialog,
            // keeps the user on this screen.
            Drawable drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_play, getTheme());
            new MaterialStyledDialog.Builder(this)
                    .setTitle("Active Feature App!")
                    .setDescription("Will you watch Video to Open : Setting Menu?")
                    .setIcon(drawable)
                    .setHeaderDrawable(R.drawable.video)
                    .setPositiveText("Continue")
                    .onPositive((dialog, which) -> {
                        // The device counts as online only if an active network exists and reports
                        // itself both connected and available. A null network means offline.
                        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
                         NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                         boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
                         if (isConnected){
                             if (mRewardedVideoAd.isLoaded()) {
                                 mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                                     @Override
                                     public void onRewardedVideoAdLoaded() {
                                     }

                                     @Override
                                     public void onRewardedVideoAdOpened() {

                                     }

                                     @Override
                                     public void onRewardedVideoStarted() {

                                     }

                                     @Override
                                     public void onRewardedVideoAdClosed() {
                                         // Reloads the video as soon as it closes, watched or not,
                                         // so the next attempt has one to show.
                                         application.loadVideoIklan();

                                     }

                                     @Override
                                     public void onRewarded(RewardItem rewardItem) {

                                     }

                                     @Override
                                     public void onRewardedVideoAdLeftApplication() {
                                     }

                                     @Override
                                     public void onRewardedVideoAdFailedToLoad(int i) {

                                     }

                                     @Override
                                     public void onRewardedVideoCompleted() {
                                         // Settings opens only when the video plays to the end.
                                         // Closing the video early grants nothing and stays here.
                                         startActivity(new Intent(MainMenuSamping.this, SettingsActivity.class).putExtra("title","Settings"));
                                         // Finishing after the launch removes the home screen, so
                                         // leaving settings does not return to this instance.
                                         finish();
                                     }
                                 });
                                 mRewardedVideoAd.show();
                             }else {
                                 startActivity(new Intent(MainMenuSamping.this, SettingsActivity.class).putExtra("title","Settings"));
                                 finish();
                             }
                         }else {
                             Toast.makeText(MainMenuSamping.this, "Tidak ada koneksi internet", Toast.LENGTH_SHORT).show();
                             // Offline users still reach settings, because a rewarded video cannot
                             // play without a connection.
                             startActivity(new Intent(MainMenuSamping.this, SettingsActivity.class).putExtra("title","Settings"));
                             finish();
                         }
                    })
                    .setNegativeText("Cancel")
                    .setCancelable(true)
                    .show();
        } else if (id == R.id.nav_share) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Builds the store address from this package's own name, so the shared text stays
            // correct if the package id changes.
            String shareBody = this.getString(R.string.app_desc) + " download \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
            String shareSub = "Download Aplikasi";
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSub);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));

        } else if (id == R.id.nav_rating) {
            AppRater.rateLink(this);
        } else if (id == R.id.exitkeluar){
            AppRater.app_keluar(this);
        } else if (id == R.id.obatgenerik){
            final Intent intent_generik = new Intent(getApplicationContext(), ObatGenerik.class);
            intent_generik.putExtra("title","Daftar Obat Generik");
            startActivityForResult(intent_generik,1);
        } else if (id == R.id.kalkulatorbmi){
            final Intent intent_bmi = new Intent(getApplicationContext(), BMI_kalkulator.class);
            intent_bmi.putExtra("title","Kalkulator BMI");
            startActivityForResult(intent_bmi,1);
        } else if (id == R.id.kalkulatorumur){
            final Intent intent_umur = new Intent(getApplicationContext(), Kalkulator_Umur.class);
            intent_umur.putExtra("title","Kalkulator Umur");
            startActivityForResult(intent_umur,1);
        } else if (id == R.id.tentangobat){
            final Intent intent_materi = new Intent(getApplicationContext(), ListArticles.class);
            intent_materi.putExtra("title","Materi Obat");
            intent_materi.putExtra("id_cat",2);
            // Uses the same ad-gated launch as the grid tiles, here for the article list filtered
            // to category 2.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.setAdListener(new AdListener(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        startActivityForResult(intent_materi,1);
                    }
                });
                mInterstitialAd.show();
            } else {
                startActivityForResult(intent_materi,1);
            }
        } else if (id == R.id.nav_applainnya) {
            try {
                // If no activity can open the link, the ActivityNotFoundException is caught and
                // ignored, so the tap only closes the drawer.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsClasse.more_apps_link)));
            } catch (ActivityNotFoundException anfe) {}

        } else if (id == R.id.nav_kontak) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{SettingsClasse.contactMail});
            String subject = "Improvement App : ";
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject + this.getString(R.string.app_desc));
            emailIntent.setType("text/plain");

            // Prefer the Gmail app when one is installed
            PackageManager pm = getPackageManager();
            // Lists every activity that accepts a plain-text send. The loop keeps the last match
            // that passes either check, so when several pass, the later one wins.
            List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
            ResolveInfo best = null;
            for (ResolveInfo info : matches) {
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            }
            if (best != null) {
                // Naming the class skips the chooser. With no match, the system resolves the
                // implicit intent as usual.
                emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            }

            // This launch is not inside a try, so a device with no handler for text sends throws
            // here.
            startActivity(emailIntent);

        } else if (id == R.id.nav_Privacy) {
            try {
                // Handles a missing browser the same way as the other-apps link: the failure is
                // swallowed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsClasse.privacy_policy_url)));
            } catch (ActivityNotFoundException anfe) {
            }
        }
        // Runs after every branch, including those that open a dialog or start another screen.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
