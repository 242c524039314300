/*
 * Shows a list of articles from the SQLite database in a RecyclerView, with a banner ad, an
 * interstitial ad and a toolbar search. onCreate reads its extras and copies the database from
 * assets when its file is absent. It then fills mItemList through one of the adapter methods, each
 * of which attaches a new ListArticleAdapter, or shows the noArticles view when the query returns
 * nothing. Each change to the search text runs the query again, limited to the category when
 * id_cat is nonzero. Tapping a row opens Details, and a static counter in admob, which the
 * category screen also advances, decides when the interstitial is shown.
 */
package net.gallanor.offline.daftarlist;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.gallanor.offline.Awalnya;
import net.gallanor.offline.R;
import net.gallanor.offline.adapter.ListArticleAdapter;
import net.gallanor.offline.config.PreAmbilAds;
import net.gallanor.offline.config.admob;
import net.gallanor.offline.database.DataBaseHelper;
import net.gallanor.offline.module.ItemListview;
import net.gallanor.offline.pengaturan.SettingsClasse;
import net.gallanor.offline.pengaturan.TentangAplikasi;

public class ListArticles extends AppCompatActivity implements ListArticleAdapter.ItemClickListener {
    /**
     * arrow is the up-indicator drawable: the plain back arrow, or the rtl one when right-to-left
     * layout is forced.
     */
    int ltr, rtl,arrow;

    ActionBar actionBar;
    Toolbar toolbar;
    private RecyclerView RVItems;
    private LinearLayout noArticles;

    DataBaseHelper mDBHelper;
    SQLiteDatabase mDatabase;
    private ListArticleAdapter adapterRV;
    ArrayList<Object> mItemList;
    MediaPlayer player;
    PreAmbilAds aplikasi;

    private InterstitialAd mInterstitialAd;

    AdView mAdView;
    AdRequest adRequest;
	
	/**
	 * Comes from the id_filter extra and defaults to 0. It is passed to every query made without a
	 * category, and the value 4 changes what a tap on a row does.
	 */
	int filterid;

    private boolean currentListCategorie = false;

    /**
     * Holds column 3 of row 1 of the font table. onCreateOptionsMenu makes the search item visible
     * only when this text contains "Active".
     */
    String pencarianku;

    /**
     * Nonzero means the screen lists a single category. It chooses both the initial query and
     * which search method runs on each keystroke.
     */
    private int id_cat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ltr = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
		arrow=R.drawable.ic_arrow_back;
        // The layout direction is forced before setContentView, so the inflated views are laid out
        // right-to-left from the start.
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
            arrow=rtl;

        }

        setContentView(R.layout.activity_articles_list2);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(arrow);


        setTitle(getIntent().getStringExtra("title"));

        mDBHelper = new DataBaseHelper(this);
        mDatabase = mDBHelper.getWritableDatabase();

        // Row 1 of the font table must exist. On an empty cursor moveToFirst returns false and
        // getString throws, which ends onCreate. Column 3 is read by position, so the result
        // depends on the table's column order.
        Cursor cursor1 = mDatabase.rawQuery("select * from font where id=1", null);
        cursor1.moveToFirst();
        pencarianku = cursor1.getString(3);
        cursor1.close();

        RVItems= findViewById(R.id.listViewtest);
        RVItems.setHasFixedSize(true);

        RVItems.setLayoutManager(new LinearLayoutManager(this));

        // The copy runs only when the database file is missing, so an existing database, with any
        // rows written to it, is not overwritten here.
        if (!getApplicationContext().getDatabasePath("obatdb.sqlite").exists()) {

            mDBHelper.getReadableDatabase();

            mDBHelper.close();

            // On a failed copy the screen closes here, so ads, the list and the empty-state view are
            // never set up.
            if (!copyDatabase(this)) {
                Toast.makeText(this, "Copy data error DB " +DataBaseHelper.DBLOCATION, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }

        // The banner in adView2 is loaded once, each time the screen is created.
        mAdView = findViewById(R.id.adView2);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersitial_ad_listArtikel));

        // A fresh interstitial is requested each time one is closed, so one is usually ready when
        // the click counter reaches its threshold.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        noArticles = findViewById(R.id.noArticles);
        mItemList = new ArrayList<Object>();

        // Both extras default to 0. With id_cat at 0 the screen lists all articles for filterid.
        id_cat = getIntent().getIntExtra("id_cat", 0);
		
		 filterid = getIntent().getIntExtra("id_filter", 0);

        if (id_cat != 0) {
            adapterArticlesFilterByIdCat(id_cat);
        } else {

            adapterAllArticles(filterid);
        }

    }

    @Override
    public void onSuka(View view, int position) {

        if (mItemList.get(position) instanceof ItemListview) {
            ItemListview objectItem = (ItemListview) mItemList.get(position);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

        // mItemList is typed Object, so a tap on a row that is not an ItemListview does nothing.
        if (mItemList.get(position) instanceof ItemListview) {
            ItemListview objectItem = (ItemListview) mItemList.get(position);

            try {

                // With filter 4 a tap only shows a toast with the title. It neither opens Details
                // nor counts toward the interstitial.
                if(filterid==4){
					Toast.makeText(this,"Shortcuts : "+objectItem.getJudulnya(),Toast.LENGTH_SHORT).show();
						
				} else {
                Intent intet = new Intent(ListArticles.this, Details.class);
                intet.putExtra("id", objectItem.getId());
                intet.putExtra("title", ""+objectItem.getJudulnya());
                intet.putExtra("idkategori", id_cat);

                startActivityForResult(intet, 1);

                // admob.mCount is static and ListCategories increments it too, so taps on both
                // screens add up. Example with a threshold of 3: the tap that finds 3 shows the ad
                // if it is loaded, resets the count to 0, and the increment below makes it 1. Taps
                // at 1 and 2 follow, so the next ad is due on the third tap after that. If no ad
                // is loaded, the count is still reset.
                if (admob.mCount == Awalnya.IklanIntertisialAksi) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    admob.mCount = 0;
                }
                admob.mCount++;
                // mRiyawat counts each article opened from this screen and is not reset in this
                // file.
                admob.mRiyawat++;
					
				}

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    private void forceRTLIfSupported()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    public void adapterAllArticles( int filter) {

            // A new list object replaces mItemList, so any adapter built before this call keeps
            // its own list.
            mItemList = new ArrayList<Object>();
            mItemList.clear();
            mItemList.addAll(daftarItem(null, filter));

        // On an empty result no adapter is created. The RecyclerView stays without rows and only
        // noArticles is visible.
        if (mItemList.size() != 0) {
            noArticles.setVisibility( View.GONE);

            adapterRV = new ListArticleAdapter(ListArticles.this, mItemList);
            adapterRV.setClickListener(ListArticles.this, ListArticles.this);
            RVItems.setAdapter(adapterRV);

        } else {
            currentListCategorie = false;

            noArticles.setVisibility( View.VISIBLE);
        }
    }

    /**
     * Lists one category and is called from onCreate when id_cat is nonzero. It clears and refills
     * mItemList in place instead of replacing it.
     */
    public void adapterArticlesFilterByIdCat( int cat_id) {

        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItemFilterByIdCat(cat_id));

        if (mItemList.size() != 0) {
            noArticles.setVisibility( View.GONE);
            adapterRV = new ListArticleAdapter(ListArticles.this, mItemList);
            adapterRV.setClickListener(ListArticles.this, ListArticles.this);
            RVItems.setAdapter(adapterRV);

        } else {
            currentListCategorie = false;
            noArticles.setVisibility( View.VISIBLE);
        }
    }

    /**
     * Runs for searches when there is no category. It passes filterid through daftarItem, so
     * subclasses that override daftarItem filter their own lists. A non-empty result always gets a
     * new adapter.
     */
    public void adapterArticlesFilterByName( String title, int filter) {

        mItemList.clear();
        mItemList.addAll(daftarItem(title, filter));

        if (mItemList.size() != 0) {
            noArticles.setVisibility( View.GONE);
            adapterRV = new ListArticleAdapter(ListArticles.this, mItemList);
            adapterRV.setClickListener(ListArticles.this, ListArticles.this);
            RVItems.setAdapter(adapterRV);

        } else {
            currentListCategorie = false;
            noArticles.setVisibility( View.VISIBLE);
            // The attached adapter holds the list just emptied, so it drops its rows.
            if (adapterRV != null) adapterRV.notifyDataSetChanged();
        }
    }

    /**
     * The items of a list opened without a category, narrowed by the search text when title is
     * not null. The favourite and history lists override it with their own queries.
     */
    protected ArrayList<ItemListview> daftarItem(String title, int filter) {
        return title == null ? mDBHelper.getListItem(filter) : mDBHelper.getListItemFilterByTitle(title, filter);
    }

    /**
     * Runs for searches inside the category in id_cat, on each text change. Unlike the other fill
     * methods, it leaves currentListCategorie unchanged on an empty result.
     */
    public void adapterArticlesFilterByNameAndCategorie( String title, int idcategori) {

        mItemList.clear();
        mItemList.addAll(mDBHelper.getListItemFilterByTitleAndCategorie(title, idcategori));

        if (mItemList.size() != 0) {
            noArticles.setVisibility( View.GONE);
            adapterRV = new ListArticleAdapter(ListArticles.this, mItemList);
            adapterRV.setClickListener(ListArticles.this, ListArticles.this);
            RVItems.setAdapter(adapterRV);

        } else {

            noArticles.setVisibility( View.VISIBLE);
            if (adapterRV != null) adapterRV.notifyDataSetChanged();
        }
    }

    /**
     * Streams the obatdb.sqlite asset to the same file name under DataBaseHelper.DBLOCATION. It
     * returns true once the bytes are written and both streams are closed, and returns false after
     * printing any exception.
     */
    private boolean copyDatabase(Context context) {

        try {

            InputStream inputStream = context.getAssets().open("obatdb.sqlite");

            String outFileName = DataBaseHelper.DBLOCATION + "obatdb.sqlite";

            OutputStream outputStream = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop. Each chunk holds at
            // most 1024 bytes, and only the first length bytes of it are written.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity2", "DB copied");
            return true;


        } catch (Exception e) {

            e.printStackTrace();
            return false;

        }

    }


    /**
     * Finishes the screen directly instead of calling super, the same as the toolbar's up button.
     */
    @Override
    public void onBackPressed() {
        ListArticles.this.finish();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void requestNewInterstitial() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.articles, menu);

        // The search item is made visible only for the stored "Active" value. Otherwise it keeps
        // the visibility set in the menu resource.
        if(pencarianku.contains("Active")){
            MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);
            mSearchMenuItem.setVisible(true);

        }

        // The search view is set up whether or not the item is visible, so the menu's
        // action_search must have a SearchView as its action view.
        MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) mSearchMenuItem.getActionView();

        EditText edtx = mSearchView.findViewById(R.id.search_src_text);
        edtx.setTextColor(Color.WHITE);
        edtx.setHintTextColor(Color.WHITE);

        ImageView closeButton = mSearchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_clear);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        mSearchView.setQueryHint(getResources().getString(R.string.searchArticles));

        // Filtering is live: every text change, including clearing the box, runs the database
        // query again.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submission to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if(id_cat !=0){
                    adapterArticlesFilterByNameAndCategorie(newText, id_cat);

                }else{
                    adapterArticlesFilterByName(newText,filterid);
                }

                return false;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {


            case android.R.id.home:
                this.finish();

                return true;
            // The item is consumed here, so the default branch's error toast is not shown for it.
            case R.id.action_search:



                return true;
            case R.id.action_settings: {
                final Intent intent = new Intent(getApplicationContext(),TentangAplikasi.class);
                intent.putExtra("title", "Informasi");

                // When an interstitial is ready, the settings screen opens only after the ad is
                // closed. Otherwise it opens at once with the title extra "Informasi".
                if (mInterstitialAd.isLoaded()) {

                    // This listener takes the place of the reload listener set in onCreate and
                    // stays set after this ad is closed.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            startActivityForResult(intent, 1);
                        }
                    });
                    mInterstitialAd.show();

                } else {
                    startActivityForResult(intent, 1);
                }

                return true;
            }

            // Any other item shows an error toast and then falls through to the superclass
            // handler.
            default:
                Toast.makeText(ListArticles.this,"Sorry some Error block app",Toast.LENGTH_LONG).show();
        }

        return super.onOptionsItemSelected(item);
    }



}
