package net.gallanor.offline.daftarlist;

import java.util.ArrayList;

import net.gallanor.offline.module.ItemListview;

/** Favoritku: the drugs marked favourite, searched by name within them. */
public class ListFavoriteArticles extends ListArticles {

    @Override
    protected ArrayList<ItemListview> daftarItem(String title, int filter) {
        return mDBHelper.getListFavorite(title);
    }
}
