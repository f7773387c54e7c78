package com.velrodor.message.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.imageloader.UPImageLoader;

import app.group.GroupMessage;
import app.group.GroupSwitch;

import java.util.ArrayList;
import java.util.List;

import app.res.BadgeDimens;
import app.res.BadgeDrawables;
import app.res.ColorRes2;
import app.res.QuickSettingIds;
import app.res.QuickSettingLayout;

import com.velrodor.common.util.DateUtils;

public class MessageTypeAdapter extends RecyclerView.Adapter<MessageTypeAdapter.MyHolder> {

    private List<GroupMessage> mDataList = new ArrayList<>();
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private ItemLongClickListener mOnLongClickListener;
    private List<GroupSwitch> mSwitchInfoList = new ArrayList<>();

    public MessageTypeAdapter(Context context, RecyclerView recyclerView) {
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private View mContainer;

        private ImageView mIconView;

        private ImageView mUnreadImageView;

        private TextView mUnreadView;

        private TextView mDescView;

        private TextView mTimeView;

        private TextView mTitleView;

        private int mPosition;

        private GroupMessage mData;


        MyHolder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_container);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            mUnreadView = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_unread_number);
            mUnreadImageView = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_iv_unread);
            mIconView = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_iv_icon);
            mTitleView = itemView.findViewById(QuickSettingIds.app_qs_item_message_type_item_title);
            mTimeView = itemView.findViewById(QuickSettingIds.app_qs_item_message_type_item_time);
            mDescView = itemView.findViewById(QuickSettingIds.app_qs_item_message_list_item_desc);
            mTitleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            //用文字的描边功能实现加粗
            mTitleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
            mTitleView.getPaint().setStrokeWidth(0.5f);
        }

        private void setVisible(boolean visible) {
            boolean isVisible = itemView.getVisibility() == View.VISIBLE;
            if (visible == isVisible) {
                return;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                lp.height = 1;
                lp.width = 1;
            }
            itemView.setLayoutParams(lp);
        }

        void bindData(int position, GroupMessage data) {
            Context context = itemView.getContext();
            mPosition = position;
            mData = data;
            GroupSwitch groupSwitch = new GroupSwitch();
            for (int i = 0; i < mSwitchInfoList.size(); i++) {
                if (data.type != 999 && data.type == mSwitchInfoList.get(i).type) {
                    groupSwitch = mSwitchInfoList.get(i);
                    break;
                }
            }
            if (context != null && mData != null) {
                int unreadCount = mData.unread;
                if (groupSwitch.isOn) {  // 消息开关打开时显示未读数
                    mUnreadView.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
                    if (unreadCount > 99) {
                        mUnreadView.setText("99+");
                    } else {
                        mUnreadView.setText(String.valueOf(unreadCount));
                    }
                    mUnreadImageView.setVisibility(View.GONE);
                } else if (TextUtils.equals("2", groupSwitch.userCenterSwitchInfo)) {
                    mUnreadImageView.setVisibility(View.VISIBLE);
                    mUnreadView.setVisibility(View.GONE);
                } else {
                    mUnreadImageView.setVisibility(View.GONE);
                    mUnreadView.setVisibility(View.GONE);
                }
                int iconRes = BadgeDrawables.message_type_icon_default;
                if (!TextUtils.isEmpty(mData.icon)) {
                    UPImageLoader.load(context, mData.icon)
                            .placeholder(iconRes)
                            .error(iconRes)
                            .into(mIconView);
                } else {
                    mIconView.setImageResource(iconRes);
                }
                String title = mData.name;
                mTitleView.setText(TextUtils.isEmpty(title) ? "-" : title);
                long time = mData.msgSendTime;
                if (time == 0) {
                    mTimeView.setText(null);
                } else {
                    mTimeView.setText(DateUtils.formatRelativeTime(context, time));
                }
                String desc = TextUtils.isEmpty(mData.msgTitle) ? (TextUtils.isEmpty(mData.summary) ? "暂无消息" : mData.summary) : mData.msgTitle;
                if (mData.type == 11) {
                    desc = TextUtils.isEmpty(mData.msgDigest) ? desc : mData.msgDigest;
                }
                mDescView.setText(desc);
                setVisible(true);
            } else {
                setVisible(false);
            }
        }

        @Override
        public void onClick(View v) {
            if (mData != null && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(null, v, mPosition, 0);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mData != null && mOnLongClickListener != null) {
                mOnLongClickListener.onLongClick(mPosition);
            }
            return true;
        }
    }

    private class MyItemDecoration extends RecyclerView.ItemDecoration {

        private static final int TYPE_NONE = 1;

        private static final int TYPE_LINE = 2;

        private static final int TYPE_DIVIDER = 3;

        private int mLineHeight;

        private int mLinePadding;

        private int mDividerHeight;

        private Paint mWhitePaint;

        private Paint mGrayPaint;

        MyItemDecoration(Context context) {
            mWhitePaint = new Paint();
            mWhitePaint.setAntiAlias(true);
            mWhitePaint.setColor(ContextCompat.getColor(context, ColorRes2.bg_quick_style_color1));
            mWhitePaint.setStyle(Paint.Style.FILL);

            mGrayPaint = new Paint();
            mGrayPaint.setAntiAlias(true);
            mGrayPaint.setColor(ContextCompat.getColor(context, ColorRes2.bg_quick_style_color3));
            mGrayPaint.setStyle(Paint.Style.FILL);

            mLineHeight = 1;
            mLinePadding = context.getResources().getDimensionPixelOffset(BadgeDimens.message_line_padding);
            mDividerHeight = context.getResources().getDimensionPixelOffset(BadgeDimens.message_divider_height);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (view.getVisibility() == View.GONE) {
                return;
            }

            int decorationType = getDecorationType();
            if (decorationType == TYPE_NONE) {
                outRect.set(0, 0, 0, 0);
            } else if (decorationType == TYPE_DIVIDER) {
                outRect.set(0, 0, 0, mDividerHeight);
            } else {
                outRect.set(0, 0, 0, mLineHeight);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left;
            int middleLeft;
            int middleRight;
            int right;
            int bottom;
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                int decorationType = getDecorationType();
                if (decorationType == TYPE_LINE) {
                    left = parent.getPaddingLeft();
                    right = parent.getMeasuredWidth() - parent.getPaddingRight();
                    bottom = child.getBottom() + mLineHeight;
                    middleLeft = left + mLinePadding;
                    middleRight = right - mLinePadding;
                    c.drawRect(left, child.getBottom(), middleLeft, bottom, mWhitePaint);
                    c.drawRect(middleLeft, child.getBottom(), middleRight, bottom, mGrayPaint);
                    c.drawRect(middleRight, child.getBottom(), right, bottom, mWhitePaint);
                }
            }
        }

        private int getDecorationType() {
            return TYPE_LINE;
        }
    }

    private int getGroupId(int position) {
        if (position >= 0 && position < mDataList.size()) {
            return mDataList.get(position).groupId;
        }
        return 0;
    }

    public interface ItemLongClickListener {
        void onLongClick(int position);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLongClickListener(ItemLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    public void setSwitchInfoList(List<GroupSwitch> groupSwitches) {
        mSwitchInfoList.clear();
        if (groupSwitches != null && !groupSwitches.isEmpty()) {
            mSwitchInfoList.addAll(groupSwitches);
        }
        notifyDataSetChanged();
    }

    public GroupMessage getItem(int location) {
        if (location >= 0 && location < mDataList.size()) {
            return mDataList.get(location);
        } else {
            return null;
        }
    }

    public GroupMessage getItemByType(int type) {
        GroupMessage groupMessage = null;
        if (type != -1) {
            if (mDataList != null && !mDataList.isEmpty()) {
                for (GroupMessage message : mDataList) {
                    if (message.type == type) {
                        groupMessage = message;
                        break;
                    }
                }
            }
        }
        return groupMessage;
    }

    public void update(List<GroupMessage> dataList) {
        mDataList.clear();
        if (dataList != null && !dataList.isEmpty()) {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.bindData(position, mDataList.get(position));
        if (position == 0) {  // 第0个
            holder.mContainer.setBackgroundResource(mDataList.size() == 1 ? BadgeDrawables.message_item_bg_single : BadgeDrawables.message_item_bg_top);
        } else if (position == mDataList.size() - 1) {
            holder.mContainer.setBackgroundResource(BadgeDrawables.message_item_bg_bottom);
        } else {
            holder.mContainer.setBackgroundColor(holder.itemView.getResources().getColor(ColorRes2.bg_quick_style_color1));
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(QuickSettingLayout.app_qs_message_type_list_item, parent, false));
    }
}
