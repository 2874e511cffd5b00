/*
 * Holds one list row's title and description views, fills them from a MyModel, and forwards taps
 * on the row's frame to a ClickListener supplied by the adapter. setOnClickListener must be called
 * before any tap, because the tap handler calls mClickListener directly; MainActivity does this in
 * onCreateViewHolder.
 */
package com.quavanix.paryushan.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavanix.paryushan.R;
import com.quavanix.paryushan.models.MyModel;

/**
 * This is our ViewHolder class which holds the views inside of the recycler view items
 */

public class MyHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView descView;
    private FrameLayout parentView;

    //Callback for the item clicks
    private ClickListener mClickListener;

    public MyHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.quotes_text_view);
        descView = itemView.findViewById(R.id.quotes_desc_text_view);
        parentView = itemView.findViewById(R.id.quotes_parent_view);
    }



    public void bindTo(final MyModel quotes) {

        titleView.setText(quotes.getTitle());

        // An empty or null name hides the description, and a non-empty one shows it again, because
        // a recycled holder may still carry the previous row's visibility.
        if(TextUtils.isEmpty(quotes.getName())){
            descView.setVisibility(View.GONE);
        }else {
            descView.setText(quotes.getName());
            descView.setVisibility(View.VISIBLE);
        }

        //Forwards clicks on the item to our click listener
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than bind time, so it reflects where
                // the row is now even after items have shifted.
                mClickListener.onItemClick(v,getAdapterPosition());
            }
        });


    }


    public void setOnClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    //Item Click Listener
    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
