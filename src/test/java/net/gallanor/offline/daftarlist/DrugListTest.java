/*
 * Robolectric tests for the drug list screens, run through the static helpers of Uji. Each test
 * opens a list, filters it by typed text and checks the adapter's row count, the noArticles view
 * and, after a row is tapped, the title of the screen that follows. The expected counts and titles
 * come from the app's own list data, so they must change with it. The last test shows that the
 * search menu item hides once setel sets "pencarian" to "Inactive".
 */
package net.gallanor.offline.daftarlist;

import static net.gallanor.offline.Uji.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.gallanor.offline.MainMenuSamping;
import net.gallanor.offline.R;

@RunWith(RobolectricTestRunner.class)
public class DrugListTest {

    /**
     * Counts through the adapter, so rows that are not laid out on screen still count; the
     * stale-row test below counts laid-out children instead.
     */
    private int baris(Activity list) {
        return daftar(list).getAdapter().getItemCount();
    }

    @Test
    public void daftarObatListsCategoryOneSearchesAsYouTypeAndOpensDetails() throws Exception {
        Activity list = gridItem(0);
        assertEquals(ListArticles.class, list.getClass());
        assertEquals(8, baris(list));
        ketik(list, "ol");
        // Each typed query replaces the one before it: from 8 rows, "ol" leaves 2, and
        // "Salbutamol" still matches after the empty "xyzqq" result.
        assertEquals(2, baris(list));
        ketik(list, "xyzqq");
        assertEquals(View.VISIBLE, list.findViewById(R.id.noArticles).getVisibility());
        ketik(list, "Salbutamol");
        assertEquals(View.GONE, list.findViewById(R.id.noArticles).getVisibility());
        // After filtering for Salbutamol, row 0 is that entry, so the Details screen it opens must
        // carry that title.
        tekanBaris(list, 0);
        Activity detail = ikuti(list);
        assertEquals(Details.class, detail.getClass());
        assertEquals("Salbutamol", detail.getTitle().toString());
    }

    @Test
    public void doenListsChapterTwoCategoriesSearchesAndOpensOne() throws Exception {
        Activity kategori = gridItem(2);
        assertEquals(ListCategories.class, kategori.getClass());
        assertEquals(4, baris(kategori));
        ketik(kategori, "xyzqq");
        assertEquals(View.VISIBLE, kategori.findViewById(R.id.noArticles).getVisibility());
        // Part of a name is enough: "biotik" leaves the single category titled Antibiotik.
        ketik(kategori, "biotik");
        assertEquals(1, baris(kategori));
        tekanBaris(kategori, 0);
        Activity list = ikuti(kategori);
        assertEquals("Antibiotik", list.getTitle().toString());
        assertEquals(2, baris(list));
        ketik(list, "Kotri");
        assertEquals(1, baris(list));
    }

    @Test
    public void searchThatFindsNothingLeavesNoStaleRowToTap() throws Exception {
        Activity list = gridItem(0);
        ketik(list, "ol");
        ketik(list, "xyzqq");
        // The adapter is already empty here, but the rows drawn for the earlier "ol" match must
        // also be gone from listViewtest, so none is left to tap.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.listViewtest)).getChildCount());
        Activity kategori = gridItem(2);
        ketik(kategori, "xyzqq");
        assertEquals(0, ((ViewGroup) kategori.findViewById(R.id.listViewtest)).getChildCount());
        MainMenuSamping home = home();
        drawer(home, R.id.tentangobat);
        Activity materi = ikuti(home);
        ketik(materi, "xyzqq");
        assertEquals(0, ((ViewGroup) materi.findViewById(R.id.listViewtest)).getChildCount());
    }

    @Test
    public void materiObatListsTheArticles() throws Exception {
        MainMenuSamping home = home();
        drawer(home, R.id.tentangobat);
        Activity list = ikuti(home);
        assertEquals("Materi Obat", list.getTitle().toString());
        assertEquals(3, baris(list));
    }

    @Test
    public void searchShowsOnlyWhenItsFlagIsActive() throws Exception {
        assertTrue(menu(gridItem(0)).findItem(R.id.action_search).isVisible());
        setel("pencarian", "Inactive");
        assertFalse(menu(gridItem(0)).findItem(R.id.action_search).isVisible());
    }
}
