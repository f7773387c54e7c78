/*
 * Shows HomeCard items as rows with a title, a subtitle and an icon resource. setData only stores
 * the list and calls no notify method. Each row's view carries its card as a tag for the click
 * handler.
 */
package com.velrodor.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import home.HomeCard;

import com.znz.goldfinger.R;

import java.util.List;

public class HomeHotNewsAdapter extends RecyclerView.Adapter<HomeHotNewsAdapter.HomeHotNewsViewHolder> {

    private List<HomeCard> mDataList;

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setData(List<HomeCard> list) {
        mDataList = list;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHotNewsViewHolder holder, int position) {
        // position is below getItemCount, so the list is non-null here.
        HomeCard bean = mDataList.get(position);
        holder.bindView(bean);
    }

    @NonNull
    @Override
    public HomeHotNewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated without attaching; the RecyclerView adds them itself.
        return new HomeHotNewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_hot_news_item, parent, false));
    }

    public class HomeHotNewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTitle;
        private TextView mContent;
        private ImageView mIcon;

        public HomeHotNewsViewHolder(@NonNull View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.home_item_title);
            mContent = itemView.findViewById(R.id.home_item_content);
            mIcon = itemView.findViewById(R.id.home_item_icon);
        }

        void bindView(HomeCard card) {
            // A null card leaves the holder showing whatever it was last bound to.
            if (card != null) {
                mTitle.setText(card.title);
                mContent.setText(card.subtitle);
                mIcon.setImageResource(card.iconRes);
                itemView.setOnClickListener(this);
                // The tag is what onClick reads back as the card.
                itemView.setTag(card);
            }
        }

        @Override
        public void onClick(View view) {
            HomeCard card = (HomeCard) view.getTag();
        }
    }
}
