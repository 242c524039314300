package net.gallanor.offline.pengaturan;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.gallanor.offline.R;

/**
 * About page, and the base of the other short info pages: they share activity_info and differ
 * only in the text that halaman() names.
 */
public class TentangAplikasi extends AppCompatActivity {
    Toolbar toolbar;
    TextView isi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        setTitle(getIntent().getStringExtra("title"));

        isi = (TextView) findViewById(R.id.isi);
        isi.setText(Html.fromHtml(getString(halaman())));
    }

    /** The HTML string resource shown on this page. */
    protected int halaman() {
        return R.string.halaman_tentang;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
