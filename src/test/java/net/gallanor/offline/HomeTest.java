/*
 * Robolectric tests of the home screen and the paths into and out of it: first launch through the
 * disclaimer, the slider and drawer links, the settings dialog with its video gate, the back and
 * exit prompts, and the two banner helpers. Screens are built with the shared Uji helpers, which
 * idle the main looper after setup. Each test then reads what a screen started through berikut,
 * which takes the recorded intent off Robolectric's list. So a null after a cancelled dialog means
 * nothing new was started, and each expected intent must be read once, in the order the test
 * triggers it.
 */
package net.gallanor.offline;

import static net.gallanor.offline.Uji.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.gallanor.offline.config.PrefManager;
import net.gallanor.offline.config.admob;
import net.gallanor.offline.infotambahan.Disclaimerr;
import net.gallanor.offline.pengaturan.SettingsActivity;
import net.gallanor.offline.pengaturan.SettingsClasse;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Common prefix of the store links the home screen opens; tests append either dev?id=… or
     * details?id= plus a package name to get the exact data string expected.
     */
    private static final String TOKO = "https://play.google.com/store/apps/";

    /**
     * Class name of the screen the given activity started; it consumes that recorded intent and
     * throws if the activity started nothing.
     */
    private String layar(Activity activity) {
        return berikut(activity).getComponent().getClassName();
    }

    /**
     * Clicks one button, BUTTON_POSITIVE or BUTTON_NEGATIVE, of the newest dialog, then idles the
     * main looper so whatever the click handler posts has run before the test checks its effects.
     */
    private void jawab(int tombol) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(tombol).performClick();
        idle();
    }

    @Test
    public void firstLaunchGoesThroughTheDisclaimerLaterOnesStraightHome() throws Exception {
        // On a first launch the launcher starts the disclaimer rather than home; ikuti builds that
        // screen from the recorded intent.
        Activity disclaimer = ikuti(buka(Awalnya.class, new Intent()));
        assertEquals(Disclaimerr.class, disclaimer.getClass());
        // Agreeing is what moves the flow on: the disclaimer then starts home and clears
        // PrefManager's first-launch flag.
        disclaimer.findViewById(R.id.setuju).performClick();
        Activity home = ikuti(disclaimer);
        assertEquals(4, ((GridView) home.findViewById(R.id.gridbuttons)).getAdapter().getCount());
        assertFalse(new PrefManager(home).isFirstTimeLaunch());
        // A second launch within the same test sees the cleared flag and starts home directly,
        // skipping the disclaimer.
        assertEquals(MainMenuSamping.class.getName(), layar(buka(Awalnya.class, new Intent())));
    }

    @Test
    public void slidesOpenTheirStoreLinksAndStopAtTheLast() {
        MainMenuSamping home = home();
        ViewGroup slider = home.findViewById(R.id.banner_slider1);
        // Child 0 is the slide shown now; each tap starts an intent whose data is that slide's
        // store link.
        slider.getChildAt(0).performClick();
        assertEquals(TOKO + "dev?id=0000000000000000000", berikut(home).getDataString());
        // Advancing the main looper clock moves the slider on, so the next tap targets the second
        // slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        slider.getChildAt(0).performClick();
        assertEquals(TOKO + "details?id=net.gallanor.offline", berikut(home).getDataString());
        // After another 60 s the third link is still the one shown, which is how the test checks
        // that the slider stops at its last slide instead of cycling back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        slider.getChildAt(0).performClick();
        assertEquals(TOKO + "details?id=com.kamus.kesehatan", berikut(home).getDataString());
    }

    @Test
    public void drawerSendsItsLinks() {
        MainMenuSamping home = home();
        drawer(home, R.id.nav_share);
        // Share goes through a chooser, so the text is read from the inner intent held in
        // EXTRA_INTENT.
        Intent share = berikut(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(TOKO + "details?id=net.gallanor.offline"));
        drawer(home, R.id.nav_rating);
        assertEquals(TOKO + "details?id=net.gallanor.offline", berikut(home).getDataString());
        drawer(home, R.id.nav_applainnya);
        assertEquals(SettingsClasse.more_apps_link, berikut(home).getDataString());
        drawer(home, R.id.nav_kontak);
        // The contact intent carries exactly one recipient, SettingsClasse.contactMail, in its
        // EXTRA_EMAIL array.
        assertArrayEquals(new String[]{SettingsClasse.contactMail}, berikut(home).getStringArrayExtra(Intent.EXTRA_EMAIL));
        drawer(home, R.id.nav_Privacy);
        assertEquals(SettingsClasse.privacy_policy_url, berikut(home).getDataString());
    }

    @Test
    public void historyEntryHiddenWhenItsFlagIsOff() {
        // setel writes the flag into settings row id=1 before home is built, so home reads it
        // during setup and hides the history entry.
        setel("riwayat", "Inactive");
        NavigationView nav = home().findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.action_riwayat).isVisible());
    }

    @Test
    public void settingsDialogCancelStaysAndContinueOfflineOpensSettingsAfterAToast() {
        MainMenuSamping home = home();
        drawer(home, R.id.action_pengaturan);
        // Cancel starts nothing and leaves home open.
        jawab(DialogInterface.BUTTON_NEGATIVE);
        assertNull(berikut(home));
        assertFalse(home.isFinishing());
        // With no active network, Continue takes the offline path: a toast saying there is no
        // connection, then settings opens at once and home finishes.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        drawer(home, R.id.action_pengaturan);
        jawab(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Tidak ada koneksi internet", ShadowToast.getTextOfLatestToast());
        assertEquals(SettingsActivity.class.getName(), layar(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void settingsBehindAVideoOpenOnlyWhenItEndsAndHomeStaysIfItIsClosedEarly() throws Exception {
        // One-slot array so the anonymous stub below can hand back the listener that home
        // registers; a plain local could not be assigned from inside the inner class.
        RewardedVideoAdListener[] pendengar = new RewardedVideoAdListener[1];
        MainMenuSamping home = home();
        // Swaps home's private rewarded-ad field for a stub that always reports itself loaded and
        // captures the listener, so the test can fire the ad's events by hand.
        Field video = MainMenuSamping.class.getDeclaredField("mRewardedVideoAd");
        video.setAccessible(true);
        video.set(home, new RewardedVideoAd() {
            public void loadAd(String adUnitId, AdRequest request) {}
            public boolean isLoaded() { return true; }
            public void show() {}
            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { pendengar[0] = listener; }
        });
        drawer(home, R.id.action_pengaturan);
        jawab(DialogInterface.BUTTON_POSITIVE);
        // Closing the video before it completes must neither open settings nor finish home.
        pendengar[0].onRewardedVideoAdClosed();
        assertNull(berikut(home));
        assertFalse(home.isFinishing());
        // Only the completion event starts settings and finishes home.
        pendengar[0].onRewardedVideoCompleted();
        assertEquals(SettingsActivity.class.getName(), layar(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirstThenBackAndExitAskBeforeClosing() {
        MainMenuSamping home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it, so no dialog is shown.
        home.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        drawer.closeDrawer(GravityCompat.START, false);
        // With the drawer closed, back asks first; Cancel keeps home open.
        home.onBackPressed();
        jawab(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());
        // The exit drawer item also asks through a dialog, and OK finishes home.
        drawer(home, R.id.exitkeluar);
        jawab(DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void onlyTheFacebookBannerTakesItsPlaceBeforeAnAdLoads() {
        // A plain Activity is enough as a context for the static banner helpers.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout admobSlot = new LinearLayout(activity);
        LinearLayout fbSlot = new LinearLayout(activity);
        admob.admobBannerCall(activity, admobSlot);
        admob.fbBannerCall(activity, fbSlot);
        // Before any ad loads, the admob helper adds nothing to its slot, while the fb helper puts
        // exactly one view into its slot at once.
        assertEquals(0, admobSlot.getChildCount());
        assertEquals(1, fbSlot.getChildCount());
    }
}
