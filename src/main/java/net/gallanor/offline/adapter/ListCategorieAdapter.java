/*
 * Binds a list of Categorie rows to single-TextView cells and reports each row tap, with its
 * adapter position, through ItemClickListener. The adapter keeps a reference to the list rather
 * than a copy.
 */
package net.gallanor.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.gallanor.offline.R;
import net.gallanor.offline.module.Categorie;

/** Rows of ListCategories: one category name each. */
public class ListCategorieAdapter extends RecyclerView.Adapter<ListCategorieAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Every element must be a Categorie, because onBindViewHolder casts it.
     */
    private final ArrayList<Object> mItems;
    private ItemClickListener mClickListener;

    public ListCategorieAdapter(Context context, ArrayList<Object> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_kategori, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nama.setText(((Categorie) mItems.get(position)).getName());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nama;

        ViewHolder(View itemView) {
            super(itemView);
            // The root of item_kategori must itself be a TextView, or this cast throws.
            nama = (TextView) itemView;
            itemView.setOnClickListener(view -> {
                // Nothing happens when no listener is set. The position can be NO_POSITION (-1) if
                // the tap arrives while the adapter is updating.
                if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
