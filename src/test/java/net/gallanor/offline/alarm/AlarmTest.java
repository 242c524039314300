/*
 * Robolectric tests of the alarm feature. Home schedules an alarm whose broadcast posts a
 * notification. DetailAlarm shows a medical row in a WebView, with a favourite toggle, speech, a
 * bottom bar and rate and search buttons. Rows are opened through alarm(id), which passes the id
 * and that row's judul as "title". Flags written with setel before a screen is built decide what
 * is scheduled and which buttons show.
 */
package net.gallanor.offline.alarm;

import static android.content.Context.ALARM_SERVICE;
import static android.content.Context.NOTIFICATION_SERVICE;
import static net.gallanor.offline.Uji.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import net.gallanor.offline.Awalnya;
import net.gallanor.offline.R;
import net.gallanor.offline.daftarlist.Details;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    /**
     * judul of one row in the named table, or null when no row has that id; the table name is
     * concatenated because a placeholder cannot stand for an identifier, while the id is bound.
     */
    private static String judul(String tabel, int id) {
        Cursor c = db().rawQuery("select judul from " + tabel + " where id=?", new String[]{String.valueOf(id)});
        String judul = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return judul;
    }

    private static DetailAlarm alarm(int id) {
        return buka(DetailAlarm.class, new Intent(RuntimeEnvironment.getApplication(), DetailAlarm.class)
                .putExtra("id", id).putExtra("title", judul("medical", id)));
    }

    /**
     * The HTML that the screen last passed to loadDataWithBaseURL, as recorded by Robolectric's
     * WebView shadow.
     */
    private static String html(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Count of favorites rows for the item; in these tests it is 0 or 1.
     */
    private static long favorit(int id) {
        return DatabaseUtils.queryNumEntries(db(), "favorites", "item_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Consumes the next started intent, checks that it is ACTION_VIEW and returns its URL.
     */
    private static String web(Activity a) {
        Intent view = berikut(a);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    private static AlarmManager alarmManager() {
        return (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(ALARM_SERVICE);
    }

    @Test
    public void homeSchedulesAlarmWhoseNotificationOpensDetailAlarmOfThatRow() throws Exception {
        home();
        // Sends the scheduled alarm's PendingIntent directly instead of waiting for its time; idle
        // then lets the receiver post its notification.
        shadowOf(alarmManager()).getNextScheduledAlarm().operation.send();
        idle();
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        String teks = n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        // The notification text is the judul of the medical row whose id the tap intent carries;
        // tapping opens DetailAlarm for that row, with the same title and the text in its HTML.
        assertEquals(judul("medical", tap.getIntExtra("id", -1)), teks);
        assertEquals(DetailAlarm.class.getName(), tap.getComponent().getClassName());
        DetailAlarm detail = buka(DetailAlarm.class, tap);
        assertEquals(teks, detail.getTitle().toString());
        assertTrue(html(detail).contains(teks));
    }

    @Test
    public void inactiveAlarmFlagSchedulesNothingAndSilencesAnAlarmSetEarlier() {
        // With the alarm flag Inactive, home schedules nothing, and a broadcast sent straight to
        // AlarmReciver, standing for an alarm set earlier, posts no notification.
        setel("alarm", "Inactive");
        home();
        assertNull(shadowOf(alarmManager()).getNextScheduledAlarm());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), AlarmReciver.class));
        idle();
        assertTrue(shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    @Test
    public void categoryLabelFollowsIdCategori() {
        // Rows 1, 3 and 5 show three different category labels, each chosen from the row's
        // idCategori.
        assertTrue(html(alarm(1)).contains("Medical Terms"));
        assertTrue(html(alarm(3)).contains("Medical Abbreviations"));
        assertTrue(html(alarm(5)).contains("Medical & Surgical Instruments"));
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        DetailAlarm detail = alarm(4);
        assertTrue(menu(detail).findItem(R.id.action_Favorite).isVisible());
        // The first press inserts a favorites row and the second deletes it, each with its own
        // toast.
        pilih(detail, R.id.action_Favorite);
        assertEquals(1, favorit(4));
        assertEquals("Add Bookmark!", ShadowToast.getTextOfLatestToast());
        pilih(detail, R.id.action_Favorite);
        assertEquals(0, favorit(4));
        assertEquals("Dihapus dari Bookmark", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speechPlaysAndStopsFromMenu() {
        DetailAlarm detail = alarm(2);
        Menu menu = menu(detail);
        // Play speaks the row's text, which for row 2 contains Hypertension, and swaps the menu so
        // that only stop shows; stop halts speech and swaps it back.
        pilih(detail, R.id.suara_play);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getLastSpokenText().contains("Hypertension"));
        assertTrue(menu.findItem(R.id.suara_stop).isVisible());
        assertFalse(menu.findItem(R.id.suara_play).isVisible());
        pilih(detail, R.id.suara_stop);
        assertTrue(shadowOf(tts).isStopped());
        assertTrue(menu.findItem(R.id.suara_play).isVisible());
        assertFalse(menu.findItem(R.id.suara_stop).isVisible());
        // Destroying a separately built DetailAlarm must shut down the last created speech engine.
        Robolectric.buildActivity(DetailAlarm.class, detail.getIntent()).setup().destroy();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
    }

    @Test
    public void barCopiesFirstAndSharesSecond() {
        DetailAlarm detail = alarm(5);
        ViewGroup bar = detail.findViewById(R.id.space);
        // Bar children: 0 copies the row's text to the clipboard, 2 shares it through a chooser
        // wrapping ACTION_SEND; child 1 is tested in centreButtonOpensAnExistingDrug.
        bar.getChildAt(0).performClick();
        ClipboardManager clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("Scalpel"));
        bar.getChildAt(2).performClick();
        Intent chooser = berikut(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Scalpel"));
    }

    @Test
    public void rateAndSearchButtonsFollowTheirFlags() {
        DetailAlarm detail = alarm(6);
        // btnSalin opens the app's store page and btnSuara a web search for the row's title, which
        // is Hemostat for row 6.
        View rate = detail.findViewById(R.id.btnSalin), cari = detail.findViewById(R.id.btnSuara);
        assertEquals(View.VISIBLE, rate.getVisibility());
        assertEquals(View.VISIBLE, cari.getVisibility());
        rate.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=net.gallanor.offline", web(detail));
        cari.performClick();
        assertEquals("https://www.google.com/search?q=Hemostat", web(detail));

        // Both buttons follow the salin and suara flags of the settings row; a DetailAlarm built
        // after both are set Inactive hides them.
        setel("salin", "Inactive");
        setel("suara", "Inactive");
        detail = alarm(6);
        assertEquals(View.GONE, detail.findViewById(R.id.btnSalin).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btnSuara).getVisibility());
    }

    @Test
    public void centreButtonOpensAnExistingDrug() {
        // Pressed on three fresh screens: each time the id must lie in 0..568 and open Details
        // titled with that obat_b2019 row's judul.
        for (int i = 0; i < 3; i++) {
            DetailAlarm detail = alarm(1);
            ((ViewGroup) detail.findViewById(R.id.space)).getChildAt(1).performClick();
            Intent next = berikut(detail);
            int id = next.getIntExtra("id", -1);
            assertTrue("id " + id, id >= 0 && id <= 568);
            assertEquals(judul("obat_b2019", id), buka(Details.class, next).getTitle().toString());
        }
    }

    @Test
    public void backOpensAwalnyaAndFinishes() {
        DetailAlarm detail = alarm(3);
        // Back starts the launcher Awalnya and finishes the alarm screen.
        detail.onBackPressed();
        assertEquals(Awalnya.class.getName(), berikut(detail).getComponent().getClassName());
        assertTrue(detail.isFinishing());
    }
}
