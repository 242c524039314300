package net.gallanor.offline.daftarlist;

import java.util.ArrayList;

import net.gallanor.offline.module.ItemListview;

/** History: the drugs opened in Details, newest first, searched by name within them. */
public class ListRiwayatArticles extends ListArticles {

    @Override
    protected ArrayList<ItemListview> daftarItem(String title, int filter) {
        return mDBHelper.getListRiwayat(title);
    }
}
