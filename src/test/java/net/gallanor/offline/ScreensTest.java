/*
 * Robolectric tests that reach each secondary screen the way a user does, through the home grid,
 * drawer entries or the toolbar menu, and check the screen's class, title and behaviour. The
 * screens covered are favourites, the trade-name list with search, history, settings, the info
 * pages and the BMI and age calculators. Database-backed checks rely on Uji.db(), which copies the
 * bundled database as home does. Uji.setel can change the settings row before a screen reads it.
 * The local helpers assert as they go, so a missing item or a wrong target fails at the helper
 * rather than later.
 */
package net.gallanor.offline;

import static net.gallanor.offline.Uji.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import net.gallanor.offline.daftarlist.*;
import net.gallanor.offline.infotambahan.*;
import net.gallanor.offline.pengaturan.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Builds a fresh home, asserts that the drawer item is visible, since a hidden entry is out of
     * a user's reach, and selects it; the caller then reads what home started.
     */
    private MainMenuSamping laci(int id) {
        MainMenuSamping home = home();
        MenuItem item = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(id);
        assertTrue(item.isVisible());
        home.onNavigationItemSelected(item);
        return home;
    }

    /**
     * Checks both the class and the title; String.valueOf turns a null title into "null", so the
     * comparison fails instead of throwing.
     */
    private static void layar(Class<?> kelas, String judul, Activity activity) {
        assertEquals(kelas, activity.getClass());
        assertEquals(judul, String.valueOf(activity.getTitle()));
    }

    /**
     * Opens Details directly with the int extra "id", the same key that list rows are checked to
     * pass.
     */
    private static Details detail(int id) {
        return buka(Details.class, new Intent().putExtra("id", id));
    }

    /**
     * Text of one TextView in the row at an adapter position; daftar lays the list out first,
     * since findViewHolderForAdapterPosition returns null for rows that are not bound.
     */
    private static String baris(Activity list, int posisi, int id) {
        View row = daftar(list).findViewHolderForAdapterPosition(posisi).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the recorded started intent, asserts that it targets the given class and returns it
     * so its extras can be checked.
     */
    private static Intent membuka(Class<?> kelas, Activity activity) {
        Intent next = berikut(activity);
        assertEquals(kelas.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Taps a row and checks that it opens Details for the expected id; for example, row 0 after
     * searching Panadol must carry id 12.
     */
    private static void tekanDetail(Activity list, int posisi, int id) {
        tekanBaris(list, posisi);
        assertEquals(id, membuka(Details.class, list).getIntExtra("id", -1));
    }

    private static String teks(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads settings row id=1 as one space-joined string with the columns in a fixed order:
     * ukuran, pencarian, favorit, riwayat, suara, salin, alarm. So "20px Active Active Active
     * Inactive Active Active" means only suara is off.
     */
    private static String barisFont() {
        return DatabaseUtils.stringForQuery(db(), "select ukuran||' '||pencarian||' '||favorit||' '||riwayat"
                + "||' '||suara||' '||salin||' '||alarm from font where id=1", null);
    }

    @Test
    public void favoritkuListsTheDrugsMarkedFavouriteInDetails() throws Exception {
        // Grid position 3 opens the favourites list; with nothing marked, its empty-state view is
        // visible.
        Activity kosong = gridItem(3);
        layar(ListFavoriteArticles.class, "Favoritku", kosong);
        assertEquals(View.VISIBLE, kosong.findViewById(R.id.noArticles).getVisibility());
        // Id 17 is Kaptopril; marking it from the Details menu is what fills the list built
        // afterwards.
        Details kaptopril = detail(17);
        assertTrue(menu(kaptopril).findItem(R.id.action_Favorite).isVisible());
        pilih(kaptopril, R.id.action_Favorite);
        // A new home and list are built, so the list queries the database again and now has one
        // row.
        Activity favorit = gridItem(3);
        assertEquals(View.GONE, favorit.findViewById(R.id.noArticles).getVisibility());
        assertEquals(1, daftar(favorit).getAdapter().getItemCount());
        assertEquals("Kaptopril", baris(favorit, 0, R.id.judul));
        tekanDetail(favorit, 0, 17);
    }

    @Test
    public void merekDagangListsEveryDrugWithTradeNamesAndFindsATradeName() throws Exception {
        // Grid position 1 opens the trade-name list: 16 drugs, Ambroksol first, with its trade
        // names in R.id.merek.
        Activity merek = gridItem(1);
        layar(ListMerekDagangArticles.class, "Merek Dagang", merek);
        assertEquals(16, daftar(merek).getAdapter().getItemCount());
        assertEquals("Ambroksol", baris(merek, 0, R.id.judul));
        assertEquals("Mucopect, Epexol", baris(merek, 0, R.id.merek));
        // Searching a trade name finds its drug even though the name is not the drug's title:
        // Panadol narrows the list to Parasetamol.
        ketik(merek, "Panadol");
        assertEquals(1, daftar(merek).getAdapter().getItemCount());
        assertEquals("Parasetamol", baris(merek, 0, R.id.judul));
        tekanDetail(merek, 0, 12);
    }

    @Test
    public void historyListsTheOpenedDrugsNewestFirstWithoutDuplicates() throws Exception {
        // Opening ids 12, 16 and 12 leaves two history entries: reopening 12 puts it on top
        // instead of adding a duplicate, so Parasetamol comes first and Amlodipin second.
        detail(12);
        detail(16);
        detail(12);
        Activity riwayat = ikuti(laci(R.id.action_riwayat));
        layar(ListRiwayatArticles.class, "History", riwayat);
        assertEquals(2, daftar(riwayat).getAdapter().getItemCount());
        assertEquals("Parasetamol", baris(riwayat, 0, R.id.judul));
        assertEquals("Amlodipin", baris(riwayat, 1, R.id.judul));
        tekanDetail(riwayat, 1, 16);
    }

    @Test
    public void settingsRefuseAnEmptyFontSizeAndSaveTheRowBeforeGoingHome() throws Exception {
        // Settings sits behind a dialog; Continue leads there, and ikuti then opens the screen
        // home recorded.
        MainMenuSamping home = laci(R.id.action_pengaturan);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Activity settings = ikuti(home);
        layar(SettingsActivity.class, "Settings", settings);
        EditText ukuran = settings.findViewById(R.id.ukuranFont);
        assertEquals("17px", ukuran.getText().toString());

        // Text made only of spaces counts as empty: saving shows a toast, starts nothing and
        // leaves the stored row as it was.
        ukuran.setText("  ");
        settings.findViewById(R.id.simpan).performClick();
        assertEquals("Ukuran font belum diisi", ShadowToast.getTextOfLatestToast());
        assertNull(berikut(settings));
        assertEquals("17px Active Active Active Active Active Active", barisFont());

        ukuran.setText("20px");
        // Tapping the sound switch turns suara to Inactive; saving writes the new size and flags
        // and returns to home.
        settings.findViewById(R.id.swSuara).performClick();
        settings.findViewById(R.id.simpan).performClick();
        assertEquals("20px Active Active Active Inactive Active Active", barisFont());
        membuka(MainMenuSamping.class, settings);
    }

    @Test
    public void aboutDisclaimerAndObatGenerikShowTheirPagesAndOnlyTheDisclaimerAsksToAgree() throws Exception {
        MainMenuSamping home = home();
        // The toolbar's action_settings item opens the about page, not the settings screen.
        pilih(home, R.id.action_settings);
        Activity tentang = ikuti(home);
        layar(TentangAplikasi.class, "Tentang Aplikasi", tentang);
        assertTrue(teks(tentang, R.id.isi).contains("Obat Offline adalah referensi obat"));
        // The agree button is hidden on the about page, as it is on the generic-drug page below.
        assertEquals(View.GONE, tentang.findViewById(R.id.setuju).getVisibility());

        Activity generik = ikuti(laci(R.id.obatgenerik));
        layar(ObatGenerik.class, "Daftar Obat Generik", generik);
        assertTrue(teks(generik, R.id.isi).contains("Obat generik adalah obat yang dinamai"));
        assertEquals(View.GONE, generik.findViewById(R.id.setuju).getVisibility());

        // The disclaimer is reached through the launcher, which starts it while first launch is
        // still pending, and only there is the agree button visible.
        Activity disclaimer = ikuti(Robolectric.buildActivity(Awalnya.class).setup().get());
        layar(Disclaimerr.class, "Disclaimer", disclaimer);
        assertTrue(teks(disclaimer, R.id.isi).contains("hanya sebagai referensi"));
        assertEquals(View.VISIBLE, disclaimer.findViewById(R.id.setuju).getVisibility());
    }

    /**
     * Enters weight in kg and height in cm as text, then taps hitung.
     */
    private static void hitungBmi(Activity bmi, String kg, String cm) {
        ((EditText) bmi.findViewById(R.id.berat)).setText(kg);
        ((EditText) bmi.findViewById(R.id.tinggi)).setText(cm);
        bmi.findViewById(R.id.hitung).performClick();
    }

    @Test
    public void bmiGivesTheValueAndClassAndRefusesAnEmptyOrZeroField() throws Exception {
        Activity bmi = ikuti(laci(R.id.kalkulatorbmi));
        layar(BMI_kalkulator.class, "Kalkulator BMI", bmi);
        // An empty height is refused with a toast.
        hitungBmi(bmi, "70", "");
        assertEquals("Isi berat dan tinggi badan lebih dari 0", ShadowToast.getTextOfLatestToast());
        // A zero weight is refused too: the toast count reaches 2 and no result text is written.
        hitungBmi(bmi, "0", "175");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", teks(bmi, R.id.hasil));
        hitungBmi(bmi, "70", "175");
        // 70 kg and 175 cm give 70 / 1.75² = 70 / 3.0625 ≈ 22.857, shown to one decimal as 22.9
        // and classed Normal.
        assertEquals("BMI Anda 22.9: Normal", teks(bmi, R.id.hasil));
    }

    private static void hitungUmur(Activity umur, LocalDate lahir) {
        ((DatePicker) umur.findViewById(R.id.tanggalLahir)).updateDate(lahir.getYear(), lahir.getMonthValue() - 1, lahir.getDayOfMonth());
        umur.findViewById(R.id.hitung).performClick();
    }

    @Test
    public void umurGivesTheAgeAsOfTodayAndRefusesAFutureDate() throws Exception {
        Activity umur = ikuti(laci(R.id.kalkulatorumur));
        layar(Kalkulator_Umur.class, "Kalkulator Umur", umur);
        LocalDate lahir = LocalDate.of(1990, 5, 31);
        hitungUmur(umur, lahir);
        // The expected text comes from java.time's Period against today, so the check holds
        // whatever day the test runs.
        Period p = Period.between(lahir, LocalDate.now());
        String umurnya = "Umur Anda " + p.getYears() + " tahun, " + p.getMonths() + " bulan, " + p.getDays() + " hari";
        assertEquals(umurnya, teks(umur, R.id.hasil));

        // Tomorrow is refused with a toast, and the earlier result stays on screen unchanged.
        hitungUmur(umur, LocalDate.now().plusDays(1));
        assertEquals("Tanggal lahir tidak boleh setelah hari ini", ShadowToast.getTextOfLatestToast());
        assertEquals(umurnya, teks(umur, R.id.hasil));
    }
}
