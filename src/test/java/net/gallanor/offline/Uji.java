package net.gallanor.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import net.gallanor.offline.database.DataBaseHelper;

/** Opens and drives screens the way a user reaches them, for the tests. */
public final class Uji {

    /** The bundled database, copied as the home screen copies it. */
    public static SQLiteDatabase db() {
        DataBaseHelper.setmDatabase(RuntimeEnvironment.getApplication());
        return new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    /** Sets one column of the settings row. */
    public static void setel(String kolom, String nilai) {
        db().execSQL("update font set " + kolom + "=? where id=1", new Object[]{nilai});
    }

    public static MainMenuSamping home() {
        MainMenuSamping home = Robolectric.buildActivity(MainMenuSamping.class).setup().get();
        idle();
        return home;
    }

    /** Taps a home grid item and opens the screen it starts. */
    public static Activity gridItem(int posisi) throws ClassNotFoundException {
        MainMenuSamping home = home();
        ((GridView) home.findViewById(R.id.gridbuttons)).performItemClick(null, posisi, posisi);
        return ikuti(home);
    }

    /** Selects a drawer item of the home screen. */
    public static void drawer(MainMenuSamping home, int id) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        home.onNavigationItemSelected(nav.getMenu().findItem(id));
    }

    public static <T extends Activity> T buka(Class<T> kelas, Intent intent) {
        db();
        T activity = Robolectric.buildActivity(kelas, intent).setup().get();
        idle();
        return activity;
    }

    /** The intent of the screen that this one started last. */
    public static Intent berikut(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the screen that this one started last. */
    public static Activity ikuti(Activity activity) throws ClassNotFoundException {
        Intent next = berikut(activity);
        return buka(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    public static void pilih(Activity activity, int id) {
        activity.onOptionsItemSelected(menu(activity).findItem(id));
    }

    public static void ketik(Activity activity, String teks) {
        ((SearchView) menu(activity).findItem(R.id.action_search).getActionView()).setQuery(teks, false);
        idle();
    }

    public static RecyclerView daftar(Activity activity) {
        RecyclerView daftar = activity.findViewById(R.id.listViewtest);
        daftar.measure(0, 0);
        daftar.layout(0, 0, 1000, 5000);
        return daftar;
    }

    public static void tekanBaris(Activity activity, int posisi) {
        daftar(activity).findViewHolderForAdapterPosition(posisi).itemView.performClick();
    }
}
