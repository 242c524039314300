/*
 * Two static helpers that take the calling activity: one opens the Play Store page for the running
 * package, the other asks before closing that activity.
 */
package net.gallanor.offline;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/** The store rating link and the question asked before the app closes. */
public class AppRater {

    public static void rateLink(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    public static void app_keluar(final Activity activity) {
        // Only "Ya" finishes the activity; "Tidak" has no listener, so it just dismisses the
        // dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("Keluar dari aplikasi?")
                .setPositiveButton("Ya", (dialog, which) -> activity.finish())
                .setNegativeButton("Tidak", null)
                .show();
    }
}
