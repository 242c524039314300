/*
 * Reuses the about page to show the disclaimer text and makes its agree button visible. Agreeing
 * records that the first launch is over, opens the home screen and closes this page.
 */
package net.gallanor.offline.infotambahan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import net.gallanor.offline.MainMenuSamping;
import net.gallanor.offline.R;
import net.gallanor.offline.config.PrefManager;
import net.gallanor.offline.pengaturan.TentangAplikasi;

/** Disclaimer page; its agree button ends the first launch and opens the home screen. */
public class Disclaimerr extends TentangAplikasi {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button setuju = findViewById(R.id.setuju);
        setuju.setVisibility(View.VISIBLE);
        setuju.setOnClickListener(v -> {
            // Only the agree button clears the flag. Leaving with back keeps it set, so the
            // launcher opens the disclaimer again on the next start.
            new PrefManager(this).setFirstTimeLaunch(false);
            startActivity(new Intent(this, MainMenuSamping.class));
            finish();
        });
    }

    @Override
    protected int halaman() {
        return R.string.halaman_disclaimer;
    }
}
