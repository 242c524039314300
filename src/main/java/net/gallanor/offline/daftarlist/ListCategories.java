/*
 * Lists the categories of one chapter from the SQLite database in a RecyclerView, with a banner
 * ad, an interstitial ad and a toolbar search. onCreate reads the chapter and filter extras and
 * copies the database from assets when its file is absent. It then fills mCategorieList through
 * adapterCategories, and each search keystroke refills the list for the same chapter. Tapping a
 * category opens ListArticles for that category and passes the filter along. The tap also advances
 * the static admob.mCount counter, which ListArticles shares, to decide when an interstitial
 * appears.
 */
package net.gallanor.offline.daftarlist;

import android.app.ActionBar;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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

import com.facebook.ads.NativeAd;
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
import net.gallanor.offline.adapter.ListCategorieAdapter;
import net.gallanor.offline.config.admob;
import net.gallanor.offline.database.DataBaseHelper;
import net.gallanor.offline.module.Categorie;
import net.gallanor.offline.pengaturan.SettingsClasse;
import net.gallanor.offline.pengaturan.TentangAplikasi;

public class ListCategories extends AppCompatActivity implements ListCategorieAdapter.ItemClickListener{
    Toolbar toolbar;
    private LinearLayout noArticles;

    SQLiteDatabase mDatabase;

    ActionBar actionBar;

    private DataBaseHelper mDBHelper;
    private RecyclerView RVItems;
    private ListCategorieAdapter adapterRV;
    /**
     * Both fill methods clear and refill this list in place. Tap handling acts only on its
     * Categorie entries.
     */
    private ArrayList<Object> mCategorieList;

    private InterstitialAd mInterstitialAd;

    private boolean currentListCategorie = false;

   int ltr, rtl,arrow;

    private LinearLayout popup;
    /**
     * The banner view; it is loaded once in onCreate.
     */
    private AdView iklanku;
	
	AdRequest adRequest;
	
	private LinearLayout Adviewfb;

 /**
  * Comes from the id_chapter extra and defaults to 0. It limits both the initial list and every
  * search to one chapter.
  */
 int idchapterku;
 
 /**
  * Comes from the id_filter extra. It is not used in any query here; each tap forwards it to
  * ListArticles.
  */
 int filter_id;
 int adWidth;
 
 public NativeAd nativeAd;

	 /**
	  * Holds column 3 of row 1 of the font table. It decides whether the search item is made
	  * visible.
	  */
	 String pencarianku;

    private int id_cat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ltr = R.drawable.ic_arrow_back;
        rtl = R.drawable.ic_arrow_back_rtl;
		arrow = R.drawable.ic_arrow_back;
        if (SettingsClasse.supportRTL) {
            forceRTLIfSupported();
			arrow=rtl;
        }



        setContentView(R.layout.activity_categories_list);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(arrow);


        setTitle(getIntent().getStringExtra("title"));

        mDBHelper = new DataBaseHelper(this);
        mDatabase = mDBHelper.getWritableDatabase();

        // A row with id 1 must exist in the font table, or getString throws on the empty cursor
        // and onCreate fails.
        Cursor cursor1 = mDatabase.rawQuery("select * from font where id=1", null);
        cursor1.moveToFirst();
        pencarianku = cursor1.getString(3);
        cursor1.close();

        RVItems= findViewById(R.id.listViewtest);
        RVItems.setHasFixedSize(true);

        RVItems.setLayoutManager(new LinearLayoutManager(this));

        // The database is copied from assets only if absent. Success is confirmed with a toast,
        // and failure closes the screen before ads and the list are set up.
        if (!getApplicationContext().getDatabasePath("obatdb.sqlite").exists()) {

            mDBHelper.getReadableDatabase();

            mDBHelper.close();

            if (copyDatabase(this)) {

                Toast.makeText(this, "Load database selesai!", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Copy data error"+ DataBaseHelper.DBLOCATION, Toast.LENGTH_LONG).show();
                finish();
                return;
            }
        }


	    iklanku = findViewById(R.id.adView3);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "TT");
        adRequest = new AdRequest.Builder().build();
        iklanku.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.intersitial_ad_listCategories));

        // Requests a new interstitial after each close, until the settings menu item replaces this
        // listener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();


        noArticles = findViewById(R.id.noArticles);

        currentListCategorie = true;
        mCategorieList = new ArrayList<Object>();

		// Defaults to 0 when the extra is absent and is passed on unchanged.
		filter_id = getIntent().getIntExtra("id_filter", 0);
		
		 idchapterku = getIntent().getIntExtra("id_chapter", 0);
        // The list is filled before the options menu is created, so an adapter is attached before
        // any search can run. adapterCategoriesFilterByName relies on this when it notifies on an
        // empty result.
        adapterCategories(idchapterku);

    }
    private void forceRTLIfSupported()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }



    /**
     * Hides noArticles and attaches a new adapter even when the chapter has no categories, so an
     * empty chapter shows a blank list instead of the empty view.
     */
    public void adapterCategories( int id_chapter) {

        noArticles.setVisibility( View.GONE);

        mCategorieList.clear();
        mCategorieList.addAll(mDBHelper.getListCategories(id_chapter));

        adapterRV = new ListCategorieAdapter(ListCategories.this, mCategorieList);
        adapterRV.setClickListener(ListCategories.this);
        RVItems.setAdapter(adapterRV);

    }

    @Override
    public void onItemClick(View view, int position) {

        // A tap stores the category id in id_cat before the articles screen is opened.
        if (mCategorieList.get(position) instanceof Categorie) {
            Categorie objectItem = (Categorie) mCategorieList.get(position);
            id_cat = objectItem.getId();

                // A nonzero id_cat makes ListArticles take its category branch and limit its
                // search to this category. The title and id_filter carry over unchanged.
                Intent intent = new Intent(ListCategories.this, ListArticles.class);
                intent.putExtra("id_cat", objectItem.getId());
                intent.putExtra("title", ""+objectItem.getName());
				intent.putExtra("id_filter",filter_id);

                startActivityForResult(intent, 1);

                // Uses the same shared counter and threshold as ListArticles. A tap that finds
                // mCount equal to Awalnya.IklanIntertisialAksi shows a loaded ad and resets the
                // count to 0, and the increment below then makes it 1. Unlike the articles screen,
                // this tap does not change admob.mRiyawat.
                if (admob.mCount == Awalnya.IklanIntertisialAksi ) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();

                    }
                    admob.mCount = 0;
                }
                admob.mCount++;

        }
    }

    /**
     * Called on every search keystroke and limited to the chapter this screen was opened with. An
     * empty result shows noArticles and leaves the old adapter attached, told that its list is now
     * empty.
     */
    public void adapterCategoriesFilterByName( String title, int id_chapter) {

        mCategorieList.clear();
        mCategorieList.addAll(mDBHelper.getListCategoriesFilterByTitle(title, id_chapter));

        if (mCategorieList.size() != 0) {
            noArticles.setVisibility( View.GONE);
            adapterRV = new ListCategorieAdapter(ListCategories.this, mCategorieList);
            adapterRV.setClickListener(ListCategories.this);
            RVItems.setAdapter(adapterRV);

        } else {
           
            noArticles.setVisibility( View.VISIBLE);
            adapterRV.notifyDataSetChanged();
        }
    }

    /**
     * Performs the same asset copy as the articles screen: 1 KiB chunks written to DBLOCATION,
     * returning true on success and false after printing any exception.
     */
    private boolean copyDatabase(Context context) {

        try {

            InputStream inputStream = context.getAssets().open("obatdb.sqlite");

            String outFileName = DataBaseHelper.DBLOCATION + "obatdb.sqlite";

            OutputStream outputStream = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length = 0;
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
     * Back handling is left to the superclass, which finishes this screen.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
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

        // The search item is made visible only when the stored value contains "Active". Otherwise
        // the menu resource decides its visibility.
        if(pencarianku.contains("Active")){
            MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);
            mSearchMenuItem.setVisible(true);

        }

        MenuItem mSearchMenuItem = menu.findItem(R.id.action_search);
        SearchView mSearchView = (SearchView) mSearchMenuItem.getActionView();

        EditText edtx = mSearchView.findViewById(R.id.search_src_text);
        edtx.setTextColor(Color.WHITE);
        edtx.setHintTextColor(Color.WHITE);

        ImageView closeButton = mSearchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.ic_clear);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        // The searchable info comes from this activity's own component, so the search settings
        // declared for it apply.
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        mSearchView.setQueryHint(getResources().getString(R.string.searchCategorie));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

              
                // Each keystroke queries again within idchapterku only. This screen has no search
                // across chapters.
                adapterCategoriesFilterByName(newText, idchapterku);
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
            case R.id.action_search:


                return true;
            case R.id.action_settings: {
                final Intent intent = new Intent(getApplicationContext(),TentangAplikasi.class);
                intent.putExtra("title", "Informasi");

                // Settings opens after a ready interstitial is closed, or at once when none is
                // loaded, with the title extra "Informasi" in both cases.
                if (mInterstitialAd.isLoaded()) {

                    // This listener takes the place of the reload listener from onCreate and stays
                    // set after this ad is closed.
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


            // Items not handled above get an error toast and then fall through to the superclass
            // handler.
            default:
                Toast.makeText(ListCategories.this,"Sorry some Error block app",Toast.LENGTH_LONG).show();
        }

        return super.onOptionsItemSelected(item);
    }
}
