package net.gallanor.offline.pengaturan;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import net.gallanor.offline.R;
import net.gallanor.offline.config.LayarDasar;

/**
 * About page, and the base of the other short info pages: they share activity_info and differ
 * only in the text that halaman() names.
 */
public class TentangAplikasi extends LayarDasar {
    TextView isi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pasangLayar(R.layout.activity_info);

        isi = findViewById(R.id.isi);
        isi.setText(Html.fromHtml(getString(halaman())));
    }

    /** The HTML string resource shown on this page. */
    protected int halaman() {
        return R.string.halaman_tentang;
    }
}
