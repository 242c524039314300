/*
 * Robolectric tests of Details, the page for one obat_b2019 row chosen by its "id" extra. They
 * cover the HTML it builds, the history and favourite writes, speech, fullscreen and the bottom
 * bar. Each test opens the page through bukaObat, acts through the toolbar menu or the bar, and
 * checks the WebView's HTML, started intents or the database through hitung.
 */
package net.gallanor.offline.daftarlist;

import static net.gallanor.offline.Uji.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import net.gallanor.offline.R;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    private Details bukaObat(int id) {
        return buka(Details.class, new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("id", id));
    }

    private String html(Details detail) {
        return shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Runs a query that returns one value, with the id bound to its only placeholder, and reads
     * column 0 of the first row as an int; a count query always returns that row.
     */
    private int hitung(String sql, int id) {
        Cursor cursor = db().rawQuery(sql, new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        return cursor.getInt(0);
    }

    @Test
    public void showsOnlyFilledSectionsAndRecordsHistory() {
        // Id 12 has trade names and a dosage, so those sections appear; id 9 lacks them, so its
        // HTML leaves those headings out instead of showing them blank.
        String obat = html(bukaObat(12));
        assertTrue(obat.contains("<h2>Parasetamol</h2>"));
        assertTrue(obat.contains("Merek Dagang :") && obat.contains("Panadol"));
        assertTrue(obat.contains("Dosis :"));
        String artikel = html(bukaObat(9));
        assertTrue(artikel.contains("Deskripsi :"));
        assertFalse(artikel.contains("Merek Dagang :"));
        assertFalse(artikel.contains("Dosis :"));
        // Opening each page records exactly one history row for that item.
        assertEquals(1, hitung("select count(*) from riwayat where item_id=?", 12));
        assertEquals(1, hitung("select count(*) from riwayat where item_id=?", 9));
    }

    @Test
    public void favouriteTogglesInTheDatabase() {
        Details detail = bukaObat(12);
        assertTrue(menu(detail).findItem(R.id.action_Favorite).isVisible());
        // Each toggle writes two places that must agree: a favorites row and the drug row's
        // favorit column, 1 after the first press and 0 after the second.
        pilih(detail, R.id.action_Favorite);
        assertEquals("Save to Favorite!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, hitung("select count(*) from favorites where item_id=?", 12));
        assertEquals(1, hitung("select favorit from obat_b2019 where id=?", 12));
        pilih(detail, R.id.action_Favorite);
        assertEquals("Delete from Favorite!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, hitung("select count(*) from favorites where item_id=?", 12));
        assertEquals(0, hitung("select favorit from obat_b2019 where id=?", 12));
    }

    @Test
    public void favouriteHiddenWhenItsFlagIsOff() {
        // With the favorit flag Inactive, the favourite menu item is hidden as soon as the page is
        // built.
        setel("favorit", "Inactive");
        assertFalse(menu(bukaObat(12)).findItem(R.id.action_Favorite).isVisible());
    }

    @Test
    public void speechPlaysAndStops() {
        Details detail = bukaObat(12);
        pilih(detail, R.id.suara_play);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The spoken text begins with the drug's name.
        assertTrue(shadowOf(tts).getLastSpokenText().startsWith("Parasetamol"));
        assertTrue(menu(detail).findItem(R.id.suara_stop).isVisible());
        assertFalse(menu(detail).findItem(R.id.suara_play).isVisible());
        pilih(detail, R.id.suara_stop);
        assertTrue(shadowOf(tts).isStopped());
        assertTrue(menu(detail).findItem(R.id.suara_play).isVisible());
        assertFalse(menu(detail).findItem(R.id.suara_stop).isVisible());
    }

    @Test
    public void fullscreenHidesTheBars() {
        Details detail = bukaObat(12);
        // Fullscreen hides both the toolbar and the bottom bar R.id.space.
        pilih(detail, R.id.fullscreenku);
        assertEquals(View.GONE, detail.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.space).getVisibility());
    }

    @Test
    public void barSearchesSharesAndJumpsToAnExistingDrug() {
        Details detail = bukaObat(12);
        ViewGroup bar = detail.findViewById(R.id.space);
        // Child 0 opens a web search for "obat " plus the name, with the space encoded as +.
        bar.getChildAt(0).performClick();
        Intent cari = berikut(detail);
        assertEquals(Intent.ACTION_VIEW, cari.getAction());
        assertEquals("https://www.google.com/search?q=obat+Parasetamol", cari.getDataString());
        // Child 2 shares through a chooser; the shared text includes the trade names.
        bar.getChildAt(2).performClick();
        Intent share = berikut(detail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Panadol"));
        // Child 1 opens Details for an id in 0..568 whose page has a non-empty title.
        bar.getChildAt(1).performClick();
        Intent acak = berikut(detail);
        int id = acak.getIntExtra("id", -1);
        assertTrue(id >= 0 && id <= 568);
        assertFalse(buka(Details.class, acak).getTitle().toString().isEmpty());
    }
}
