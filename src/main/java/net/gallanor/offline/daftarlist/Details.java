/*
 * Shows one drug record from obat_b2019, chosen by the "id" intent extra, as an HTML page in a
 * WebView, along with ads, a bottom navigation bar and an options menu. onCreate first reads
 * display settings from the font table and loads the record's columns into fields. It then logs a
 * history row, builds the plain summary htmlku, and assembles the page from the non-empty fields.
 * The menu handlers depend on state set earlier: id and favorite drive the favorites toggle,
 * txtToSuara drives speech, and the menu reference saved in onCreateOptionsMenu is used for icon
 * swaps. The random button reopens this same activity with a new id and updates the static
 * counters in admob.
 */
package net.gallanor.offline.daftarlist;

import android.app.ActionBar;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.luseen.spacenavigation.SpaceItem;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.luseen.spacenavigation.SpaceOnClickListener;

import java.util.Locale;

import net.gallanor.offline.Awalnya;
import net.gallanor.offline.MainMenuSamping;
import net.gallanor.offline.R;
import net.gallanor.offline.config.admob;
import net.gallanor.offline.database.DataBaseHelper;
import net.gallanor.offline.pengaturan.SettingsClasse;

public class Details extends AppCompatActivity{
    TextToSpeech txtToSuara;
    Toolbar toolbar;
    ActionBar actionBar;
    int ltr, rtl,arrow;
    DataBaseHelper helper;
    /**
     * True when the shown id is in favorites. It is set in onCreateOptionsMenu and flipped by the
     * favorite action only after the database call reports success.
     */
    boolean favorite = false;
    VectorDrawableCompat bgTombolSuara;
    VectorDrawableCompat bgTombolSuaraStop;
    VectorDrawableCompat bgTombolShare;
    VectorDrawableCompat bgTombolSalin;
    int kategori;
    Spanned htmlku;
    String favoriteku;
    String ukuranfont;
    String suara;
    String salin;
    int id_categori;
    Button btrating;
    Button btsuaraStop,btshare,btsalin;
    WebView browser;
    MenuItem Tombol_suara;
    MenuItem Tombol_stop;
    MenuItem Tombol_favorit;
    InterstitialAd mInterstitialAd;
    String judulnya;
    AdRequest adRequest;
    AdView mAdView;
    ClipboardManager Clipboardku;
    ClipData Clipdataku;
    /**
     * Kept from onCreateOptionsMenu so onOptionsItemSelected can swap the favorite icon. It is
     * null until the menu has been created.
     */
    Menu menu;
    /** Database Kamus Offline **/
    private DataBaseHelper mDBHelper;
    SQLiteDatabase mDatabase;
    String namalatin,namalokal,family,komposisi, uraian, penyakit,pemanfaatan;
    /*** Library NavigationBar ***/
    private SpaceNavigationView spaceNavigationView;
    private SpaceNavigationView spaceNavigationView2;
    LinearLayout Adviewfb;
    /**DATABASE OBAT**/
    int id;
    String icon;
    String ringkasan;
    String merek_dagang;
    String tentang;
    String peringatan;
    String dosis;
    String gunakan_benar;
    String interaksi;
    String efek_samping;
    String lainnya;
    String referensinya;




    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.ltr = R.drawable.ic_clear;
        this.rtl = R.drawable.ic_clear;
        // ltr and rtl name the same drawable, so the up icon is the same in both layout
        // directions.
        this.arrow = ltr;
        // When SettingsClasse.supportRTL is set, the window is forced right-to-left before the
        // layout is inflated, and the rtl icon is used for the up button.
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow = rtl;
        }

        setContentView(R.layout.activity_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
        // activity and stops speech.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        /***
         * Intializing Add View
         * ***/
        mAdView = findViewById(R.id.adView3);
        Bundle extras = new Bundle();                        /*content rating*/
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        /*
         * initializing database
         * */
        mDBHelper = new DataBaseHelper(this);
        // The same helper serves the raw queries here and the favorite and history calls below. It
        // is closed in onDestroy.
        mDatabase = mDBHelper.getWritableDatabase();
        /*
         * Getintent from activity
         * */
        id = getIntent().getIntExtra("id",0);

        // Because of select *, the column positions read below depend on the table's column order.
        // If the id has no row, the cursor is empty, moveToFirst returns false and the reads that
        // follow throw.
        String query = "select * from obat_b2019 where id="+id;
        Cursor mCursor = mDatabase.rawQuery(query,null);
        // Settings live in the single row with id 1 of the font table. Column 1 becomes the CSS
        // font size of the page body, and column 4 decides whether the favorite menu item is
        // shown.
        Cursor cs = mDatabase.rawQuery("select * from font where id=1",null);
        cs.moveToFirst();
        /**
         * intialisasi Data acuan
         * biasa Setting
         * */
        this.ukuranfont   = cs.getString(1);
        this.favoriteku   = cs.getString(4);
        this.suara        = cs.getString(6);
        this.salin        = cs.getString(7);
        cs.close();

        // Columns 1 to 13 map in order to icon, title, summary, category, brands, about, warnings,
        // dose, proper use, interactions, side effects, other and references. Column 0 is not
        // read.
        mCursor.moveToFirst();
        icon = mCursor.getString(1);
        judulnya = mCursor.getString(2);
        ringkasan = mCursor.getString(3);
        kategori = mCursor.getInt(4);
        merek_dagang = mCursor.getString(5);
        tentang = mCursor.getString(6);
        peringatan = mCursor.getString(7);
        dosis = mCursor.getString(8);
        gunakan_benar = mCursor.getString(9);
        interaksi = mCursor.getString(10);
        efek_samping = mCursor.getString(11);
        lainnya = mCursor.getString(12);
        referensinya = mCursor.getString(13);
        mCursor.close();
        // The record title becomes the activity title shown in the toolbar.
        setTitle(judulnya);


        /**
         * Save to history
         * */
        // The history entry records the current value of the shared counter, which
        // onCentreButtonClick raises before opening the next screen.
        mDBHelper.addRiawayatItem(id,admob.mRiyawat,judulnya);
        /**
         * Share via
         * declare htmlku in Spanned view
         * */
        htmlku = Html.fromHtml(
                judulnya+
                        " : | Deskripsi : "+ringkasan+
                        " Merek Dagang : | "+merek_dagang+
                        "| Peringatan : "+peringatan
        );
        // JavaScript is enabled, and text autosizing with a wide viewport fits the generated page
        // to the screen width.
        browser = findViewById(R.id.webView1);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        browser.getSettings().setLoadWithOverviewMode(true);
        browser.getSettings().setUseWideViewPort(true);
        // Every link tap is handled here and returns true. A URL that does not contain the
        // substring googles.com goes to another app through ACTION_VIEW, while a URL that contains
        // it loads inside this WebView.
        browser.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!url.contains("googles.com")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
                    Details.this.startActivity(browserIntent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        // The interstitial loads now and again in onAdClosed, so a fresh ad can be ready when the
        // random button next reaches its show turn.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersitial_ad_details));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        Clipboardku = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        spaceNavigationView =  findViewById(R.id.space);
        spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
        // Item order fixes the indices handled below: index 0 is the search item and index 1 is
        // the share item.
        spaceNavigationView.addSpaceItem(new SpaceItem("CARI", R.drawable.ic_search));
        spaceNavigationView.addSpaceItem(new SpaceItem("BAGIKAN", R.drawable.ic_about_share));
        spaceNavigationView.shouldShowFullBadgeText(true);
        spaceNavigationView.setCentreButtonIconColorFilterEnabled(true); //Warna item Navigation
        spaceNavigationView.setCentreButtonIcon(R.drawable.ic_random); //set icon untuk centre view
        spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {
            @Override
            public void onCentreButtonClick() {
                    // Picked on every click, in the range 0 to 568.
                    final int randomInt = (int)(Math.random() * 569);
                    Intent intent2 = new Intent(Details.this, Details.class);
                    intent2.putExtra("id",randomInt);
                    startActivity(intent2);
                    //ATMOB LOAD REKLAMMMMM random
                    if(admob.mCount == Awalnya.IklanIntertisialAksi){
                        if(mInterstitialAd.isLoaded()){
                            mInterstitialAd.show();
                        }
                        admob.mCount = 0;
                    }
                    // mCount is raised on every click, including the one that reset it. The
                    // history counter below is also raised before the new screen's onCreate runs
                    // and stores it.
                    admob.mCount++;
                    /**Helper for history**/
                    admob.mRiyawat++;
                    Toast.makeText(Details.this,"Random",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onItemClick(int itemIndex, String itemName) {
                Log.d("onItemClick ",itemIndex +" " + itemName);
                // A first tap (onItemClick) and a repeat tap (onItemReselected) on an item do the
                // same thing.
                switch (itemIndex){
                    case 0:
                        // Uri.encode escapes the title so spaces and symbols stay inside the q
                        // parameter. The search text is the word obat followed by the title.
                        Uri uri = Uri.parse("https://www.google.com/search?q=obat+"+Uri.encode(judulnya));
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(),"Menggunakan Mesin Pencari!",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        shareajalah();
                        break;
                }
            }
            @Override
            public void onItemReselected(int itemIndex, String itemName) {
                Log.d("onItemReselected ",itemIndex +" " + itemName);
                switch (itemIndex){
                    case 0:
                        Uri uri = Uri.parse("https://www.google.com/search?q=obat+"+Uri.encode(judulnya));
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        startActivity(intent);
                        Toast.makeText(getApplicationContext(),"Menggunakan Mesin Pencari!",Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        shareajalah();
                        break;
                }
            }
        });
        //htmlData css bind right column open in web view
        StringBuilder stb = new StringBuilder();
        stb.append("<html>");
        stb.append("<head><meta name='viewport' content='width=device-width, user-scalable=no' ><link href='gaya.css' rel='stylesheet' type='text/css'><style> hr.style-two {\n" +
                "    border: 0;\n" +
                "    height: 1px;\n" +
                "    background-image: linear-gradient(to right, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.75), rgba(0, 0, 0, 0));\n" +
                "}</style> </head>");
        // ukuranfont is inserted unchanged as the CSS font-size value, so the stored settings text
        // must be a valid CSS size.
        stb.append("<body style='padding-bottom:20px; font-size:"+ukuranfont+
                "; background : transparent;  line-height:1.6em;'>");

        // Each section is appended only when its column is non-empty. TextUtils.isEmpty treats
        // null and zero-length text alike, so a blank column adds no heading.
        if (!TextUtils.isEmpty(icon))
        {
            // The image is looked up as gambar/<icon>.jpg under the assets folder.
            stb.append("<img src='gambar/" + icon + ".jpg'  style='border-radius: 5px; width:98%;' >");
        }
        if (!TextUtils.isEmpty(judulnya))
        {
            stb.append("<h2>" +  judulnya + "</h2>");
        }
        stb.append("<hr class='style-two'>");
        // Field values are appended as raw HTML, so any markup stored in the database is rendered
        // as markup.
        if (!TextUtils.isEmpty(ringkasan))
        {
            stb.append("<h4><b>Deskripsi :</b></h4>");
            stb.append(ringkasan);
            stb.append("<br/>");
        }
        if (!TextUtils.isEmpty(merek_dagang))
        {
            stb.append("<h4><b>Merek Dagang :</b></h4>");
            stb.append(merek_dagang);
            stb.append("<br/>");
        }
        if (!TextUtils.isEmpty(tentang))
        {
            stb.append("<h4><b>Tentang :</b></h4>");
            stb.append(tentang);
            stb.append("<br/>");
        }
        if (!TextUtils.isEmpty(peringatan))
        {
            stb.append("<h4><b>Peringatan :</b></h4>");
            stb.append(peringatan);
            stb.append("<br/>");
        }
        if (!TextUtils.isEmpty(dosis))
        {
            stb.append("<h4><b>Dosis :</b></h4>");
            stb.append(dosis);
            stb.append("<br/>");
        }
        if (!TextUtils.isEmpty(gunakan_benar))
        {
            stb.append("<h4><b>Menggunakan dengan Benar :</b></h4>");
            stb.append(gunakan_benar);
            stb.append("<br/>");
        }

        if (!TextUtils.isEmpty(interaksi))
        {
            stb.append("<h4><b>Interaksi :</b></h4>");
            stb.append(interaksi);
            stb.append("<br/>");
        }
        if (!TextUtils.isEmpty(efek_samping))
        {
            stb.append("<h4><b>Efek Samping :</b></h4>");
            stb.append(efek_samping);
            stb.append("<br/>");
        }
        if (!TextUtils.isEmpty(lainnya))
        {
            stb.append("<h4><b>Lainnya :</b></h4>");
            stb.append(lainnya);
            stb.append("<br/>");
        }
        if (!TextUtils.isEmpty(referensinya))
        {
            stb.append("<h4><b>Referensi :</b></h4>");
            stb.append(referensinya);
            stb.append("<br/>");
        }

        // These trailing line breaks add space below the last section, on top of the body's bottom
        // padding.
        stb.append("<br/>");
        stb.append("<br/>");
        stb.append("<br/>");
        stb.append("<br/>");
        stb.append("</body>");
        stb.append("</html>");

        browser.loadDataWithBaseURL("file:///android_asset/", stb.toString(), "text/html", "UTF-8", null);

        // Text-to-speech in Indonesian
        txtToSuara = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {

                // Any status other than ERROR counts as success and selects the Indonesian locale.
                if(status != TextToSpeech.ERROR){
                    txtToSuara.setLanguage(new Locale("ind", "IDN"));
                }else {
                    Toast.makeText(getApplicationContext(),"Aduh Error! Androidmu kurang canggih!",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }













    /**
     * Starts loading the next interstitial. It is called once in onCreate and again after each
     * close.
     */
    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Sends plain text through the system chooser. The text is a download line with a Play Store
     * link built from this package name, followed by the htmlku summary turned into text by string
     * concatenation.
     */
    private void shareajalah() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareBody = " Download App "+ getString(R.string.app_desc) +" \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Download App");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + htmlku);
        startActivity(Intent.createChooser(shareIntent, "Share Via"));
    }

    /**
     * setLayoutDirection exists from API 17 (JELLY_BEAN_MR1); on older versions the layout
     * direction is left as it is.
     */
    private void forceRTLIfSupported() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }








    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        // Tombol_suara and Tombol_stop are looked up here, so the speech cases in
        // onOptionsItemSelected depend on this method having run.
        getMenuInflater().inflate(R.menu.details, menu);
        Tombol_suara = menu.findItem(R.id.suara_play);
        Tombol_stop  = menu.findItem(R.id.suara_stop);
        // The favorite item is made visible only when the settings column contains Active.
        // Otherwise it keeps the visibility set by the menu resource.
        if(this.favoriteku.contains("Active")) {
            MenuItem itemFavorit = menu.findItem(R.id.action_Favorite);
            itemFavorit.setVisible(true);
        }
        // The item counts as a favorite if the caller says so through the favorite extra or the
        // database finds it. The checked icon goes on menu item 0, which the code treats as the
        // favorite action.
        if (getIntent().getBooleanExtra("favorite", false) || mDBHelper.getFavoritesItemsByItemId(id)) {
            favorite = true;
            VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_favorite_checked, getTheme());
            menu.getItem(0).setIcon(vectorDrawableCompat);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Speech is stopped as well, so it does not continue after the screen closes.
                finish();
                txtToSuara.stop();
                return true;
            case R.id.Informasi:
                Intent intent = new Intent(this, MainMenuSamping.class);
                intent.putExtra("title", "judul");
                // CLEAR_TASK together with NEW_TASK clears the whole task, this screen included,
                // before the side menu screen starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                txtToSuara.stop();
                return true;
            case R.id.action_Favorite:
                // The matching Artikel call runs only when the first add or delete returns true,
                // and the flag and icon change only then. A failed call therefore leaves the state
                // as it was.
                if (!favorite) {
                    if (mDBHelper.addFavoriteitem(id)) {
                        mDBHelper.addFavoriteitemArtikel(id);
                        favorite = true;
                        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_favorite_checked, getTheme());
                        menu.getItem(0).setIcon(vectorDrawableCompat);
                        Toast.makeText(this, "Save to Favorite!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (mDBHelper.deleteFavoriteitem(id)) {
                        mDBHelper.deleteFavoriteitemArtikel(id);
                        favorite = false;
                        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_favorite, getTheme());
                        menu.getItem(0).setIcon(vectorDrawableCompat);
                        Toast.makeText(this,"Delete from Favorite!",Toast.LENGTH_LONG).show();
                    }
                }

                return true;
            case R.id.fullscreenku:
                // Nothing in this class makes the navigation bar or toolbar visible again; the
                // toast tells the user to rotate the screen.
                spaceNavigationView.setVisibility(View.GONE);
                spaceNavigationView.animate();
                toolbar.setVisibility(View.GONE);
                toolbar.animate();
                Toast.makeText(this,"Putar Layar untuk Mengembalikan",Toast.LENGTH_SHORT).show();
                return true;
            case R.id.suara_play:
                // The four-argument speak exists from API 21 (LOLLIPOP), and older versions use
                // the three-argument form. QUEUE_FLUSH drops any speech already in progress.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    txtToSuara.speak(String.valueOf(htmlku), TextToSpeech.QUEUE_FLUSH, null, null);
                } else {
                    txtToSuara.speak(String.valueOf(htmlku), TextToSpeech.QUEUE_FLUSH, null);
                }
                // Only one of play and stop is visible at a time, so the menu toggles between
                // them.
                Tombol_stop.setVisible(true);
                Tombol_suara.setVisible(false);
                return true;
            case R.id.suara_stop:
                Tombol_stop.setVisible(false);
                Tombol_suara.setVisible(true);
                txtToSuara.stop();
                return true;
            default:
                // An unknown item shows an error toast before the default handling runs.
                Toast.makeText(this,"Sorry some Error block app",Toast.LENGTH_LONG).show();
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
            // super.onBackPressed is not called: finish closes the screen directly and speech is
            // stopped.
            finish();
            txtToSuara.stop();
    }

    @Override
    protected void onDestroy() {
        // shutdown releases the speech engine, and the helper is closed after this screen's last
        // database use.
        txtToSuara.shutdown();
        mDBHelper.close();
        super.onDestroy();
    }

}
