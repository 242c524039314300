/*
 * Binds a shared list of drug rows to RecyclerView cells and sends two kinds of tap back to the
 * owner through one listener interface. The adapter keeps a reference to the caller's list rather
 * than a copy, so changes the owner makes appear once the adapter is notified. Row taps go to
 * onItemClick and heart taps go to onSuka, each with the tapped row's adapter position.
 */
package net.gallanor.offline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.gallanor.offline.R;
import net.gallanor.offline.module.ItemListview;

/**
 * Rows of the drug lists: the title, the trade names when there are any, and a heart when the
 * drug is marked favourite.
 */
public class ListArticleAdapter extends RecyclerView.Adapter<ListArticleAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Typed as Object, but every element must be an ItemListview, because onBindViewHolder casts
     * it and any other type throws ClassCastException.
     */
    private final ArrayList<Object> mItems;
    private ItemClickListener mClickListener;
    private ItemClickListener mSukaListener;

    public ListArticleAdapter(Context context, ArrayList<Object> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    /** The first listener gets the row taps, the second the taps on the heart. */
    public void setClickListener(ItemClickListener itemClickListener, ItemClickListener sukaListener) {
        // Either listener may be null; the holders check before calling, so a missing listener
        // makes that tap do nothing.
        mClickListener = itemClickListener;
        mSukaListener = sukaListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_artikel, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemListview item = (ItemListview) mItems.get(position);
        holder.judul.setText(item.getJudulnya());
        String merek = item.getMerekDagang();
        holder.merek.setText(merek);
        // A null or empty trade name hides its line, so the title does not sit above a blank row.
        holder.merek.setVisibility(merek == null || merek.isEmpty() ? View.GONE : View.VISIBLE);
        // The heart shows only when favorit is exactly 1. A GONE view receives no taps, so onSuka
        // fires only for rows that show the heart.
        holder.suka.setVisibility(item.getFavorit() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView judul;
        final TextView merek;
        final ImageView suka;

        ViewHolder(View itemView) {
            super(itemView);
            judul = itemView.findViewById(R.id.judul);
            merek = itemView.findViewById(R.id.merek);
            suka = itemView.findViewById(R.id.suka);
            itemView.setOnClickListener(view -> {
                // The position is read when the tap happens, so it follows moves made since
                // binding. It can be NO_POSITION (-1) while a change is pending, and listeners
                // receive that value unchanged.
                if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
            });
            suka.setOnClickListener(view -> {
                if (mSukaListener != null) mSukaListener.onSuka(view, getAdapterPosition());
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void onSuka(View view, int position);
    }
}
