/*
 * Shows one row of the medical table, chosen by the intent's "id" extra, as an HTML page in a
 * WebView, with copy, share, web search, rating, text-to-speech and bookmark actions around it.
 * onCreate reads that row and the settings row of the font table, builds the page, wires the
 * bottom bar, buttons and ads, and starts the speech engine. The options menu is built after
 * onCreate and relies on the settings strings and the plain-text summary htmlku that onCreate
 * stored. Random, back and home presses share static counters in admob that decide when the
 * interstitial ad appears, and onDestroy releases the speech engine and database helper opened in
 * onCreate.
 */
package net.gallanor.offline.alarm;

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

import net.gallanor.offline.AppRater;
import net.gallanor.offline.Awalnya;
import net.gallanor.offline.R;
import net.gallanor.offline.config.admob;
import net.gallanor.offline.daftarlist.Details;
import net.gallanor.offline.database.DataBaseHelper;
import net.gallanor.offline.pengaturan.SettingsClasse;
import net.gallanor.offline.pengaturan.TentangAplikasi;

public class DetailAlarm extends AppCompatActivity {

	Toolbar toolbar;
	ActionBar actionBar;
	int ltr, rtl, arrow;
	/**
	 * True when the shown id is bookmarked; it decides whether the bookmark menu action adds or
	 * removes, and it is set in onCreateOptionsMenu from the intent or the database.
	 */
	boolean favorite = false;
	private DataBaseHelper mDBHelper;
	SQLiteDatabase mDatabase;
	int idku;
	WebView browser;
	/**
	 * Plain-text summary " | title | Description : text", with any HTML tags in the description
	 * turned into styled text. The same value is copied, shared and spoken.
	 */
	Spanned htmlku;
	int id_categori, kategori;
    String icon, judulnya, uraian, artinya;
    MenuItem Tombol_suara, Tombol_stop, Tombol_favorit;
    TextToSpeech txtToSuara;
    Menu menu;
    ClipboardManager Clipboardku;
    ClipData Clipdataku;
    InterstitialAd mInterstitialAd;
    AdRequest adRequest;
    SpaceNavigationView spaceNavigationView;
	DataBaseHelper helper;
	/**
	 * Settings strings from the font table: favoriteku, suara and salin switch UI parts on when
	 * they contain "Active". ukuranfont is read but not used here.
	 */
	String ukuranfont, favoriteku, suara,salin, namalatin, namalokal, komposisi, pemanfaatan, penyakit, family;
	Button btcari,btrating,btshare,btsuaraStop;
	LinearLayout Adviewfb;
	AdView mAdView;
	VectorDrawableCompat bgTombolRating,bgTombolCari,bgTombolShare,bgTombolSuaraStop;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
       	super.onCreate(savedInstanceState);

		// All three direction icons are the same drawable, so the up indicator looks the same in
		// LTR and RTL; only the layout direction changes.
		ltr = R.drawable.ic_clear;
		rtl  = R.drawable.ic_clear;
		arrow = R.drawable.ic_clear;
		if (SettingsClasse.supportRTL) {
			forceRTLIfSupported();
			arrow = rtl;
		}
       	setContentView(R.layout.activity_details);
       	toolbar = findViewById(R.id.toolbar);
       	setSupportActionBar(toolbar);
       	actionBar = getActionBar();
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
       	getSupportActionBar().setHomeAsUpIndicator(arrow);
       	setTitle(getIntent().getStringExtra("title"));

		mAdView = findViewById(R.id.adView3);
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "TT");
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		//Instansiasi Database dan Cursor
		mDBHelper = new DataBaseHelper(this);
		mDatabase = mDBHelper.getWritableDatabase();
		setTitle(getIntent().getStringExtra("title"));
	
		// A missing "id" extra falls back to 0, and the query below then looks up id 0.
		idku = getIntent().getIntExtra("id",0);
    	final String inputQuery = "select * from medical where id=" + idku ;
       	Cursor dd = mDatabase.rawQuery(inputQuery, null);

		//Mengambil data pada Tabel Pengaturan
		Cursor c01 = mDatabase.rawQuery("select * from font where id=1", null);
		// Column positions used from the font row: 1 font size, 4 bookmark switch, 6 speech
		// switch, 7 copy switch.
		c01.moveToFirst();
		ukuranfont = c01.getString(1);
		favoriteku = c01.getString(4);
		suara      = c01.getString(6);
		salin      = c01.getString(7);
		c01.close();

	   
		dd.moveToFirst();

		// Columns of the medical row: 1 icon, 2 title, 3 description, 4 category id, which picks
		// the category label further down.
		icon = dd.getString(1);
		judulnya = dd.getString(2);
		uraian = dd.getString(3);
		id_categori = dd.getInt(4);
		dd.close();
		htmlku = Html.fromHtml(" | " + judulnya +" | " + "Description : "+ uraian);

       	StringBuilder sb2 = new StringBuilder();
       	browser = findViewById(R.id.webView1);
       	browser.getSettings().setJavaScriptEnabled(true);
		browser.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		browser.getSettings().setLoadWithOverviewMode(true);
		browser.getSettings().setUseWideViewPort(true);
		// Links tapped in the page whose URL contains "googles.com" open inside the WebView; any
		// other URL is handed to an ACTION_VIEW intent. Returning true stops the WebView from
		// loading it on its own.
		browser.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.contains("googles.com")) {
					view.loadUrl(url);
				}else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}
				return true;
			}
		});
		//Load Iklan
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.intersitial_ad_details));
		// Loading a new ad as soon as one closes means the next threshold hit can show an ad
		// again.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();


		// Clipboard
		Clipboardku = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);

		spaceNavigationView = findViewById(R.id.space);
		// Passing the saved state lets the bar restore its selection after a configuration change.
		spaceNavigationView.initWithSaveInstanceState(savedInstanceState);
		spaceNavigationView.addSpaceItem(new SpaceItem("CARI", R.drawable.ic_search));
		spaceNavigationView.addSpaceItem(new SpaceItem("BAGIKAN", R.drawable.ic_about_share));
		spaceNavigationView.shouldShowFullBadgeText(true);
		spaceNavigationView.setCentreButtonIconColorFilterEnabled(false);
		spaceNavigationView.setCentreButtonIcon(R.drawable.ic_random);
		spaceNavigationView.setSpaceOnClickListener(new SpaceOnClickListener() {

			@Override
			public void onCentreButtonClick() {

				// Picked on every press, in the range 0 to 568 of the drug ids that Details opens.
				int randomInt =(int)(Math.random() * 569);
				Intent intent = new Intent(DetailAlarm.this, Details.class);
				intent.putExtra("id", randomInt);
				startActivity(intent);

				//Panggil dan tampilkan iklan Intertisial
				if (admob.mCount == Awalnya.IklanIntertisialAksi) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					}
					admob.mCount = 0;
				}
				admob.mCount++;
				admob.mRiyawat++;
				Toast.makeText(DetailAlarm.this, "Random", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onItemClick(int itemIndex, String itemName) {
				Log.d("onItemClick ", itemIndex + " " + itemName);
				// Index 0 is the "CARI" item, but it copies htmlku to the clipboard; index 1
				// shares the app with the summary.
				if (itemIndex == 0) {
					Clipdataku = ClipData.newPlainText("text" , htmlku);
					Clipboardku.setPrimaryClip(Clipdataku);
					Toast.makeText(getApplicationContext(),"Copy to clipboard!", Toast.LENGTH_SHORT).show();
				}
				else if (itemIndex == 1) {
					shareajalah();
				}
			}

			@Override
			public void onItemReselected(int itemIndex, String itemName) {
				Log.d("onItemReselected ", itemIndex + " " + itemName);
				if (itemIndex == 0) {
					Clipdataku = ClipData.newPlainText("text" , htmlku);
					Clipboardku.setPrimaryClip(Clipdataku);
					Toast.makeText(getApplicationContext(),"Copy to clipboard!", Toast.LENGTH_SHORT).show();
				}
				else if (itemIndex == 1) {
					shareajalah();
				}
			}
		});


		// The base URL set below is the asset folder, so the relative gaya.css link resolves to a
		// stylesheet in the app's assets.
		sb2.append("<html>");
		sb2.append("<head><meta name='viewport' content='width=device-width, user-scalable=no' >"
				+ "<link href='gaya.css' rel='stylesheet' type='text/css'>" +
				"<style> hr.style-two {\n" +
				"    border: 0;\n" +
				"    height: 1px;\n" +
				"    background-image: linear-gradient(to right, rgba(0, 0, 0, 0), rgba(0, 0, 0, 0.75), rgba(0, 0, 0, 0));\n" +
				"}</style> </head>");
		sb2.append("<body style='padding-bottom:20px; font-size:17px; background : transparent;  line-height:1.6em;'>");
		sb2.append("<center><h1>");
		sb2.append(judulnya);
		sb2.append ("</h1>");

		sb2.append ("<hr class='style-two'>");
		sb2.append ("</center>");

		// Both the description and the category are left out when the description is null or
		// empty.
		if (!TextUtils.isEmpty(uraian)) {
			sb2.append ("<h3>Description : </h3>");
			sb2.append (uraian);
			sb2.append ("<br/>");
		}
		if (!TextUtils.isEmpty(uraian)) {
			sb2.append ("<h3>Category : </h3>");
			// Category id 1 gives "Medical Terms", 2 gives "Medical Abbreviations", and any other
			// value, for example 5, falls to the instruments label.
			if (id_categori == 1 ) {
				sb2.append (  "Medical Terms");
			} else if (id_categori == 2) {
				sb2.append (  "Medical Abbreviations");
			}else{
				sb2.append (  "Medical & Surgical Instruments");
			}
			sb2.append ("<br/>");
		}

		sb2.append("<br/>");
		sb2.append("<br/>");
		sb2.append("<br/>");
		sb2.append("<br/>");
		sb2.append("</body>");

		sb2.append("</html>");
		String html = sb2.toString();

		browser.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);

		// The engine starts asynchronously; English is set only once onInit reports a status other
		// than ERROR, so speaking before then gets no language setting from here.
		txtToSuara = new TextToSpeech(DetailAlarm.this,new TextToSpeech.OnInitListener () {
		    @Override
		    public void onInit(int status) {
		        if (status != TextToSpeech.ERROR) {
		            txtToSuara.setLanguage(Locale.ENGLISH);
		        } else {
		            Toast.makeText(getApplicationContext(), "Aduh Error! Androidmu kurang canggih!", Toast.LENGTH_SHORT).show();
		        }
		    }
		});


		//New Icon
		btrating = findViewById(R.id.btnSalin);
		btcari = findViewById(R.id.btnSuara);
		btshare = findViewById(R.id.btnShare);
		btsuaraStop = findViewById(R.id.btnSuaraStop);




		// The rating button sits in the copy slot (btnSalin) and the search button in the speech
		// slot (btnSuara), so the copy and speech switches show them.
		bgTombolRating = VectorDrawableCompat.create(
				getResources(), R.drawable.ic_rating, getTheme());
		bgTombolCari = VectorDrawableCompat.create(
				getResources(), R.drawable.ic_search, getTheme());
		bgTombolShare = VectorDrawableCompat.create(
				getResources(), R.drawable.ic_about_share, getTheme());
		bgTombolSuaraStop = VectorDrawableCompat.create(
				getResources(), R.drawable.ic_suara_stop, getTheme());

		//Setel drawable atas
		this.btrating .setCompoundDrawablesWithIntrinsicBounds(null, bgTombolRating, null, null);
		this.btcari .setCompoundDrawablesWithIntrinsicBounds(null, bgTombolCari, null, null);
		this.btshare .setCompoundDrawablesWithIntrinsicBounds(null, bgTombolShare, null, null);
		this.btsuaraStop .setCompoundDrawablesWithIntrinsicBounds(null, bgTombolSuaraStop, null, null);


		// The switches are matched by substring and only ever make a button visible. Otherwise the
		// layout's own visibility stands. Rounded corners are applied only when the rating button is
		// shown beside share.
		if (salin.contains("Active")){

			btrating.setVisibility(View.VISIBLE);
			btrating.setBackgroundResource(R.drawable.rounded_corner_kiri);
			btshare.setBackgroundResource(R.drawable.rounded_corner_kanan);
		}

		if (suara.contains("Active")){

			btcari.setVisibility(View.VISIBLE);
		}

		// Opens a web search for the entry's title; Uri.encode escapes spaces and symbols so the
		// title stays a single query value.
		btcari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Uri uri = Uri.parse("https://www.google.com/search?q=" + Uri.encode(judulnya));
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});

		// Swaps back to the search button and stops any speech in progress.
		btsuaraStop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				btsuaraStop.setVisibility(View.GONE);
				btcari.setVisibility(View.VISIBLE);
				txtToSuara.stop();



			}
		});
		btrating.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AppRater.rateLink(DetailAlarm.this);

			}
		});

		// The bottom share item and this button build different messages: here the summary comes
		// first, followed by a fixed string and the store link built from the package name.
		btshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				String message = (htmlku  + " | \u0645\u0639\u062c\u0645 \u0627\u0644\u0625\u0639\u0631\u0627\u0628, download :" +" \n https://play.google.com/store/apps/details?id=" + getPackageName() +" \n" );
				share.putExtra(Intent.EXTRA_SUBJECT, "Cobain aplikasinya!");
				share.putExtra(Intent.EXTRA_TEXT,message);
				startActivity(Intent.createChooser(share,"Share via"));
			}
		});



    }

	//Request iklan baru Intertisial
	private void requestNewInterstitial() {
		// A new request is built on every call; the listener above calls this again after each ad
		// is closed.
		Bundle extras = new Bundle();
		extras.putString("max_ad_content_rating", "TT");
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Message order: app description, store link for this package, then the summary text.
	 */
	private void shareajalah()
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String message = (getString(R.string.app_desc) +  " download :" +" \n https://play.google.com/store/apps/details?id=" + getPackageName() +" \n" + htmlku);
		share.putExtra(Intent.EXTRA_SUBJECT, "Download App");
		share.putExtra(Intent.EXTRA_TEXT,message);
		startActivity(Intent.createChooser(share,"Share Via"));

	}

	//Atur Arah RTL LTR
	private void forceRTLIfSupported() {

		// Layout direction can only be set on API 17 and above; older devices keep the default
		// direction.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
			getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		}
	}

	//Atur Menu icon dan Operasinya
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept so the bookmark action can change the first menu item's icon later.
		this.menu = menu;
		getMenuInflater().inflate(R.menu.details, menu);

		// These items are read by onOptionsItemSelected to swap play and stop visibility, so they
		// must be set here before any item is selected.
		Tombol_suara = menu.findItem(R.id.suara_play);
		Tombol_stop = menu.findItem(R.id.suara_stop);


		// The bookmark item becomes visible only when this switch is on; otherwise the menu file's
		// own visibility stands.
		if (favoriteku.contains("Active")){
			MenuItem itemFavorit = menu.findItem(R.id.action_Favorite);
			itemFavorit.setVisible(true);
		}
		// The intent's "favorite" extra alone is enough to show the checked state, even without a
		// database match.
		if (getIntent().getBooleanExtra("favorite", false) || mDBHelper.getFavoritesItemsByItemId(idku)) {
			favorite = true;
			VectorDrawableCompat favoriteImg = VectorDrawableCompat.create(
						getResources(), R.drawable.ic_favorite_checked, getTheme());
				menu.getItem(0).setIcon(favoriteImg);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home (the up arrow) goes through onBackPressed, so it also restarts Awalnya and counts
		// toward the interstitial.
		switch (item.getItemId()) {
	    case android.R.id.home:
			onBackPressed();
			return true;
		case R.id.suara_stop:
			Tombol_stop.setVisible(false);
			Tombol_suara.setVisible(true);
			txtToSuara.stop();
			return true;
		case R.id.suara_play:
			// Speaks the plain summary, not the WebView HTML; QUEUE_FLUSH drops any utterance
			// still queued.
			String hasil = String.valueOf(htmlku);
			// API 21 added the speak overload with a Bundle and utterance id; older devices use
			// the three-argument form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				txtToSuara.speak(hasil, TextToSpeech.QUEUE_FLUSH, null, null);
			} else {
				txtToSuara.speak(hasil, TextToSpeech.QUEUE_FLUSH, null);
			}
			Tombol_stop.setVisible(true);
			Tombol_suara.setVisible(false);
			return true;

		case R.id.action_Favorite:

			// Adding or removing changes the flag, icon and toast only when the first database
			// call returns true; on false nothing changes.
			if(!favorite) {
				if(mDBHelper.addFavoriteitem(idku)) {
					mDBHelper.addFavoriteitemArtikel(idku);
					favorite = true;
					VectorDrawableCompat favoriteImg = VectorDrawableCompat.create(
							getResources(), R.drawable.ic_favorite_checked, getTheme());
						menu.getItem(0).setIcon(favoriteImg);
					Toast.makeText(DetailAlarm.this,"Add Bookmark!",Toast.LENGTH_LONG).show();
				}
			} else {
				if(mDBHelper.deleteFavoriteitem(idku)) {
					mDBHelper.deleteFavoriteitemArtikel(idku);
					favorite = false;
					VectorDrawableCompat favoriteImg = VectorDrawableCompat.create(
							getResources(), R.drawable.ic_favorite, getTheme());
						menu.getItem(0).setIcon(favoriteImg);
					Toast.makeText(DetailAlarm.this,"Dihapus dari Bookmark",Toast.LENGTH_LONG).show();
			}
			}
			return true;
		// Speech is stopped when the info screen opens so it does not keep talking over it.
		case R.id.Informasi:
			startActivity(new Intent(this,TentangAplikasi.class).putExtra("title","Informasi"));
			txtToSuara.stop();
			return true;
		default:
			// Any menu id not listed here shows this toast before passing the item to the
			// superclass.
			Toast.makeText(this,"Sorry some Error block app",Toast.LENGTH_LONG).show();
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		// Closes this screen and opens Awalnya as a fresh activity instead of returning to
		// whatever was below, stopping speech first.
		finish();
		txtToSuara.stop();
		startActivity(new Intent(DetailAlarm.this,Awalnya.class));
		//Panggil dan tampilkan iklan Intertisial
		if (admob.mCount == Awalnya.IklanIntertisialAksi) {
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			}
			admob.mCount = 0;
		}
		admob.mCount++;
		admob.mRiyawat++;
	}

	@Override
	protected void onDestroy() {
		// Releases the speech engine and closes the database helper opened in onCreate.
		txtToSuara.shutdown();
		mDBHelper.close();
		super.onDestroy();
	}
}
