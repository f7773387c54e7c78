package com.velrodor.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;
import com.velrodor.common.UrlRouter;

import message.PushMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.res.BadgeDrawables;
import app.res.QuickSettingIds;
import app.res.QuickSettingLayout;

import com.velrodor.common.util.DateUtils;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyHolder> {
    private int mType;
    private String mIconUrl;
    private Context mContext;
    private List<PushMessage> mDataList = new ArrayList<>();
    private Set<Integer> mExpandPositions = new HashSet<>();

    public MessageListAdapter(int type) {
        this.mType = type;
        notifyDataSetChanged();
    }

    /**
     * 添加消息列表
     *
     * @param dataList 消息列表
     * @param first    {@code true}表示在列表的尾部添加，否则在列表的头部添加
     */
    public void addMessage(List<PushMessage> dataList, boolean first) {
        if (dataList != null && !dataList.isEmpty()) {
            if (first) {
                mDataList.addAll(dataList);
            } else {
                mDataList.addAll(0, dataList);
            }
        }
        mExpandPositions.clear();
        notifyDataSetChanged();
    }

    public int getDataCount() {
        return mDataList.size();
    }

    public void setMessageList(List<PushMessage> dataList) {
        mDataList.clear();
        if (dataList != null && !dataList.isEmpty()) {
            mDataList.addAll(dataList);
        }
        mExpandPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.bindData(position, mDataList.get(position));
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mType == 1 || mType == 6) {
            return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(QuickSettingLayout.app_qs_message_hongbao_list_item, parent, false));
        }
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(QuickSettingLayout.app_qs_message_list_item, parent, false));
    }

    public MessageListAdapter(Context context, String color, int type) {
        mContext = context;
        mIconUrl = color;
        mType = type;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView timeView;
        private TextView titleView;
        private TextView contentView;
        private TextView mTag;
        private View itemContainer;
        private View vLine;
        private ConstraintLayout moreView;
        private ImageView mIconIv;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_container);
            timeView = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_time);
            titleView = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_title);
            contentView = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_content);
            moreView = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_more);
            mIconIv = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_iv_icon);
            mTag = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_tag);
            vLine = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_v_line);
            itemContainer.setOnClickListener(this);
        }

        public void bindData(int position, PushMessage msg) {
            if (msg == null) {
                return;
            }
            timeView.setText(DateUtils.formatShortTime(msg.sendTime));
            titleView.setText(msg.title);
            contentView.setText(msg.digest);
            if (mType == 1 || mType == 6) {
                mTag.setVisibility(TextUtils.isEmpty(msg.tag) ? View.GONE : View.VISIBLE);
                vLine.setVisibility(TextUtils.isEmpty(msg.tag) ? View.GONE : View.VISIBLE);
            } else {
                mTag.setVisibility(View.GONE);
                vLine.setVisibility(View.GONE);
            }
            mTag.setText(msg.tag);
            if (TextUtils.isEmpty(msg.url)) {
                moreView.setVisibility(View.GONE);
            } else {
                moreView.setVisibility(View.VISIBLE);
            }
            itemContainer.setTag(position);
            UPImageLoader.load(mContext, mIconUrl)
                    .placeholder(BadgeDrawables.app_push_iv_header_default)
                    .error(BadgeDrawables.app_push_iv_header_default)
                    .into(mIconIv);
            if (mExpandPositions.contains(position)) {
                contentView.setMaxLines(Integer.MAX_VALUE);
            } else {
                contentView.setMaxLines(3);
            }
        }

        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            int position = tag != null ? (int) tag : -1;
            if (position < 0 || position >= mDataList.size()) {
                return;
            }
            PushMessage msg = mDataList.get(position);
            if (!TextUtils.isEmpty(msg.url)) {
                UrlRouter.openUrl(mContext, msg.url);
            } else {
                contentView.setMaxLines(Integer.MAX_VALUE);
                mExpandPositions.add(position);
            }
        }
    }
}
