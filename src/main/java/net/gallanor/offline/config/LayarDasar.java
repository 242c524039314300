package net.gallanor.offline.config;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import net.gallanor.offline.R;

/**
 * Base of the short screens: the layout with its toolbar, the title from the "title" extra, and
 * an up arrow that does what back does.
 */
public class LayarDasar extends AppCompatActivity {

    protected void pasangLayar(int layout) {
        setContentView(layout);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
