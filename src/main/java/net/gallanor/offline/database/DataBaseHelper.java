/*
 * Serves the app's SQLite data by copying a prebuilt file out of assets and running queries
 * against it. setmDatabase has to run before the helper first opens the database: SQLiteOpenHelper
 * would otherwise create an empty file at the same path, and the copy, which runs only when no
 * file exists, would then be skipped. All list queries go through bacaItem, which turns the four
 * selected columns into ItemListview objects. Favourites live in two places, the favorites table
 * and the favorit column, and separate methods change each one.
 */
package net.gallanor.offline.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.gallanor.offline.module.Categorie;
import net.gallanor.offline.module.ItemListview;

/**
 * Opens obatdb.sqlite, which is copied from assets on first use. The data ships with the asset,
 * so onCreate and onUpgrade do nothing.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    public static final String DBNAME = "obatdb.sqlite";
    /**
     * Recomputed by both the constructor and setmDatabase; it ends in a slash so a file name can
     * be appended directly.
     */
    public static String DBLOCATION;

    /**
     * Holds the single database that setmDatabase opens; each call closes the previous one before
     * reopening. The query methods here use getReadableDatabase and getWritableDatabase instead,
     * which is a separate connection.
     */
    private static SQLiteDatabase mDatabase;

    public DataBaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade means opening never changes the copied
        // schema.
        super(context, DBNAME, null, 1);
        DBLOCATION = context.getDatabasePath(DBNAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies the asset to the database folder when the file is absent, then opens it and keeps
     * the open database.
     */
    public static void setmDatabase(Context context) {
        File dbFile = context.getDatabasePath(DBNAME);
        DBLOCATION = dbFile.getParent() + "/";

        if (mDatabase != null) {
            mDatabase.close();
        }

        // The copy happens only when the file is absent, so favourites and history written later
        // survive restarts. A changed asset reaches an existing install only after its file is
        // deleted.
        if (!dbFile.exists()) {
            // The databases folder need not exist before any database has been opened, hence
            // mkdirs.
            dbFile.getParentFile().mkdirs();
            try (InputStream inputStream = context.getAssets().open(DBNAME);
                 OutputStream outputStream = new FileOutputStream(dbFile)) {
                byte[] buff = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read reports the end of the stream.
                while ((length = inputStream.read(buff)) > 0) {
                    outputStream.write(buff, 0, length);
                }
                outputStream.flush();
            } catch (IOException e) {
                // When the copy fails, the error is only logged, and the open below still runs on
                // whatever file is present.
                e.printStackTrace();
            }
        }

        mDatabase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Every list query selects these four columns in this order, and bacaItem reads them by index
     * 0 to 3.
     */
    private static final String ITEM = "SELECT id, judul, merek_dagang, favorit FROM obat_b2019 WHERE ";

    // Items of one list filter (1 = drugs, 2 = articles)
    public ArrayList<ItemListview> getListItem(int filter) {
        return bacaItem(ITEM + "id_filter = ? ORDER BY judul", String.valueOf(filter));
    }

    public ArrayList<ItemListview> getListItemFilterByIdCat(int idCat) {
        return bacaItem(ITEM + "kategori = ? ORDER BY judul", String.valueOf(idCat));
    }

    // Title or trade name search within one list filter
    public ArrayList<ItemListview> getListItemFilterByTitle(String title, int filter) {
        // The title is bound twice, once for each LIKE. Because the pattern is built with || from
        // a bound parameter, a % or _ typed by the user still acts as a wildcard. For example, the
        // title "para" with filter 1 finds a drug whose merek_dagang contains it even when its
        // judul does not.
        return bacaItem(ITEM + "id_filter = ? AND (judul LIKE '%' || ? || '%' OR merek_dagang LIKE '%' || ? || '%')"
                + " ORDER BY judul", String.valueOf(filter), title, title);
    }

    public ArrayList<ItemListview> getListItemFilterByTitleAndCategorie(String title, int idCat) {
        // Unlike the filter search, this one matches judul only, not merek_dagang.
        return bacaItem(ITEM + "kategori = ? AND judul LIKE '%' || ? || '%' ORDER BY judul", String.valueOf(idCat), title);
    }

    // Favourites; a null title lists them all
    public ArrayList<ItemListview> getListFavorite(String title) {
        // Membership comes from the favorites table, not the favorit column. A null title becomes
        // an empty pattern, and LIKE '%%' matches every favourite whose judul is not null.
        return bacaItem(ITEM + "id IN (SELECT item_id FROM favorites) AND judul LIKE '%' || ? || '%' ORDER BY judul",
                title == null ? "" : title);
    }

    // History, newest first and one row per drug; a null title lists it all
    public ArrayList<ItemListview> getListRiwayat(String title) {
        // GROUP BY collapses repeat visits into one row, and MAX(r.id) ranks each drug by its
        // latest visit. For example, visits to 5, then 9, then 5 again list 5 before 9, provided
        // r.id grows with each insert.
        return bacaItem("SELECT o.id, o.judul, o.merek_dagang, o.favorit FROM riwayat r"
                        + " JOIN obat_b2019 o ON o.id = r.item_id WHERE o.judul LIKE '%' || ? || '%'"
                        + " GROUP BY r.item_id ORDER BY MAX(r.id) DESC",
                title == null ? "" : title);
    }

    private ArrayList<ItemListview> bacaItem(String sql, String... args) {
        ArrayList<ItemListview> list = new ArrayList<>();
        // The cursor is opened and closed within this method and never leaves it.
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        while (cursor.moveToNext()) {
            list.add(new ItemListview(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
        }
        cursor.close();
        return list;
    }

    public ArrayList<Categorie> getListCategories(int idChapter) {
        return getListCategoriesFilterByTitle("", idChapter);
    }

    /**
     * An empty title matches every category whose name is not null, so getListCategories is the
     * unfiltered case of this query.
     */
    public ArrayList<Categorie> getListCategoriesFilterByTitle(String title, int idChapter) {
        ArrayList<Categorie> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, name FROM categories WHERE id_chapter = ?"
                        + " AND name LIKE '%' || ? || '%' ORDER BY name",
                new String[]{String.valueOf(idChapter), title});
        while (cursor.moveToNext()) {
            list.add(new Categorie(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        return list;
    }

    public void addRiawayatItem(int itemId, int urutan, String judul) {
        ContentValues values = new ContentValues();
        values.put("item_id", itemId);
        values.put("urutan", urutan);
        values.put("judul", judul);
        // Every call inserts a row, so repeat visits are all kept here; getListRiwayat collapses
        // them only when reading.
        getWritableDatabase().insert("riwayat", null, values);
    }

    // insert() returns -1 when the id is already a favourite
    public boolean addFavoriteitem(int id) {
        ContentValues values = new ContentValues();
        values.put("item_id", id);
        return getWritableDatabase().insert("favorites", null, values) != -1;
    }

    public boolean deleteFavoriteitem(int id) {
        // Returns true when at least one row was removed, and false when the id was not a
        // favourite.
        return getWritableDatabase().delete("favorites", "item_id = ?",
                new String[]{String.valueOf(id)}) > 0;
    }

    public boolean getFavoritesItemsByItemId(int id) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT item_id FROM favorites WHERE item_id = ?",
                new String[]{String.valueOf(id)});
        // Any matching row means the id is a favourite.
        boolean ada = cursor.getCount() > 0;
        cursor.close();
        return ada;
    }

    // The article's own favourite mark in obat_b2019
    public void addFavoriteitemArtikel(int id) {
        ContentValues values = new ContentValues();
        values.put("favorit", 1);
        // Changes only the favorit column, which list rows show as a heart. The favorites table
        // that getListFavorite reads is a separate record, and neither method updates the other.
        getWritableDatabase().update("obat_b2019", values, "id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteFavoriteitemArtikel(int id) {
        ContentValues values = new ContentValues();
        values.put("favorit", 0);
        getWritableDatabase().update("obat_b2019", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
