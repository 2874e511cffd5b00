/*
 * Shows a list of strings in a RecyclerView, one item_sheet row each, whose root view is itself
 * the TextView, and reports a tap on a row to the listener with that row's string.
 */
package com.quavanix.paryushan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanix.paryushan.R;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    private List<String> mItems;
    private ItemListener mListener;

    public ItemAdapter(List<String> items, ItemListener listener) {
        mItems = items;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String item = mItems.get(position);
        ((TextView) holder.itemView).setText(item);
        // The string is captured at each bind, so a recycled row view reports the item it now
        // shows, not the one it first held.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(item));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ItemListener {
        void onItemClick(String item);
    }
}
