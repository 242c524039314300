package net.gallanor.offline;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.gallanor.offline.config.PrefManager;
import net.gallanor.offline.infotambahan.Disclaimerr;

/**
 * Launcher: the first launch opens the disclaimer, whose agree button leads to the home screen;
 * later launches go straight home.
 */
public class Awalnya extends AppCompatActivity {
    /** A loaded interstitial is shown on every this-many list taps or random jumps. */
    public static final int IklanIntertisialAksi = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PrefManager(this).isFirstTimeLaunch()) {
            startActivity(new Intent(this, Disclaimerr.class).putExtra("title", "Disclaimer"));
        } else {
            startActivity(new Intent(this, MainMenuSamping.class));
        }
        finish();
    }
}
