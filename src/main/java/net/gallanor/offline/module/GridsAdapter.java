/*
 * Feeds a grid view from a list of Item objects. It reuses recycled cells and turns each item's
 * image name into a drawable id at bind time.
 */
package net.gallanor.offline.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.gallanor.offline.R;

/** The home grid: each item shows the drawable its Item names and its title. */
public class GridsAdapter extends BaseAdapter {
    private final Context context;
    private final List<Item> items;

    public GridsAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, since Item exposes no id getter.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when no recycled view is offered; otherwise the old cell is
        // rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false);
        }
        Item item = items.get(position);
        // getIdentifier returns 0 when no drawable has that name, and setImageResource(0) then
        // shows no image.
        int gambar = context.getResources().getIdentifier(item.getGambar(), "drawable", context.getPackageName());
        ((ImageView) convertView.findViewById(R.id.gambar)).setImageResource(gambar);
        ((TextView) convertView.findViewById(R.id.judul)).setText(item.getJudul());
        return convertView;
    }
}
