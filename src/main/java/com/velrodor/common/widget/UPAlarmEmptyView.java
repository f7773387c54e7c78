/*
 * Placeholder shown when a list has nothing to display: an image, a title and a button row
 * inflated into this vertical LinearLayout. It starts GONE, and XML attributes may preset the
 * image, its size, the title and the button text. Each showEmpty variant makes it visible and
 * fills it by UPEmptyType and NoDataType, and the shorter ones delegate to showEmptyFull with
 * nulls for what they omit. Click listeners are wrapped so they receive this view rather than the
 * clicked child.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.CommonIds;
import com.velrodor.common.DrawableRes2;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.StyleableRes;

public class UPAlarmEmptyView extends LinearLayout {

    private ImageView imageView;

    private TextView titleView;
    private TextView buttonView;

    private LinearLayout actionLayout;

    private Drawable retryDrawable;

    public UPAlarmEmptyView(Context context) {
        super(context);
        init(context, null);
    }

    public UPAlarmEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public enum UPEmptyType {
        UPEmptyTypeData,
        UPEmptyTypeNetwork,
        UPEmptyTypeFailed,
        UPEmptyTypeNoIMG,
        UPEmptyType404
    }

    public enum NoDataType {
        OTHER,
        MESSAGE,
        NEWS,
        SEARCH,
        LOCATION,
        DEFAULT
    }

    /**
     * Null and DEFAULT both map to the default image; only UPEmptyTypeData consults this.
     */
    private int getImageForType(NoDataType noDataType) {
        if (noDataType == null) return DrawableRes2.empty_default;
        switch (noDataType) {
            case MESSAGE:
                return DrawableRes2.empty_message;
            case NEWS:
                return DrawableRes2.empty_news;
            case SEARCH:
                return DrawableRes2.empty_search;
            case LOCATION:
                return DrawableRes2.empty_location;
            case OTHER:
                return DrawableRes2.empty_other;
            default:
                return DrawableRes2.empty_default;
        }
    }

    private void init(Context ctx, AttributeSet attrs) {
        setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(ctx).inflate(LayoutRes2.empty_view, this);
        imageView = findViewById(CommonIds.empty_image);
        titleView = findViewById(CommonIds.empty_title);
        buttonView = findViewById(CommonIds.empty_button);
        actionLayout = findViewById(CommonIds.empty_action);
        titleView.setTextColor(Color.parseColor("#999999"));
        TypedArray ta = ctx.obtainStyledAttributes(attrs, StyleableRes.UPAlarmEmptyView);
        if (ta.hasValue(StyleableRes.UPAlarmEmptyView_image)) {
            imageView.setImageResource(ta.getResourceId(StyleableRes.UPAlarmEmptyView_image, 0));
        }
        // The inflated image's LayoutParams are edited in place, so any XML width or height
        // replaces the one from the inflated layout.
        LinearLayout.LayoutParams imageParams = (LayoutParams) imageView.getLayoutParams();
        if (ta.hasValue(StyleableRes.UPAlarmEmptyView_imageWidth)) {
            imageParams.width = ta.getDimensionPixelSize(StyleableRes.UPAlarmEmptyView_imageWidth, 0);
        }
        if (ta.hasValue(StyleableRes.UPAlarmEmptyView_imageHeight)) {
            imageParams.height = ta.getDimensionPixelSize(StyleableRes.UPAlarmEmptyView_imageHeight, 0);
        }
        if (ta.hasValue(StyleableRes.UPAlarmEmptyView_title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(ta.getString(StyleableRes.UPAlarmEmptyView_title));
        } else {
            titleView.setVisibility(GONE);
        }
        // showTitle only needs to be present: it forces the title visible even when no title
        // attribute was given.
        if (ta.hasValue(StyleableRes.UPAlarmEmptyView_showTitle)) {
            titleView.setVisibility(VISIBLE);
        }
        if (ta.hasValue(StyleableRes.UPAlarmEmptyView_buttonText)) {
            buttonView.setVisibility(VISIBLE);
            buttonView.setText(ta.getString(StyleableRes.UPAlarmEmptyView_buttonText));
        } else {
            buttonView.setVisibility(GONE);
        }
        // After recycle the TypedArray must not be read again.
        ta.recycle();
    }

    public void showEmpty(UPEmptyType type, NoDataType noDataType, String title) {
        showEmptyFull(type, noDataType, title, null, null);
    }

    public void showEmptyWithClickListener(UPEmptyType type, NoDataType noDataType, String title, View.OnClickListener listener) {
        showEmptyFull(type, noDataType, title, null, listener);
    }

    public void showEmptyWithSubtitle(UPEmptyType type, NoDataType noDataType, String title, String subTitle) {
        showEmptyFull(type, noDataType, title, subTitle, null);
    }

    /**
     * type must be non-null, since switching on a null enum throws NullPointerException. Failed
     * and Network put retryDrawable at the title's end, Data clears the title's compound
     * drawables, and NoIMG hides the image.
     */
    public void showEmptyFull(UPEmptyType type, NoDataType noDataType, String title, String subTitle, final View.OnClickListener listener) {
        setVisibility(VISIBLE);
        int resId = 0;
        switch (type) {
            case UPEmptyTypeData:
                resId = StringIds.empty_no_data;
                setImageResource(getImageForType(noDataType));
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case UPEmptyTypeNoIMG:
                resId = StringIds.empty_no_data;
                imageView.setVisibility(GONE);
                break;
            case UPEmptyTypeFailed:
                resId = StringIds.empty_failed;
                setImageResource(DrawableRes2.empty_other);
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, retryDrawable, null);
                break;
            case UPEmptyType404:
                resId = StringIds.empty_404;
                setImageResource(DrawableRes2.empty_404);
                break;
            case UPEmptyTypeNetwork:
                resId = StringIds.empty_network;
                setImageResource(DrawableRes2.empty_network);
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, retryDrawable, null);
                break;
        }
        // An empty title falls back to the type's string resource: showEmpty(UPEmptyTypeNetwork,
        // null, null) shows StringIds.empty_network.
        if (TextUtils.isEmpty(title) && resId != 0) {
            setTitle(resId);
        } else {
            setTitle(title);
        }
        // The subtitle goes into the button view, and an empty one hides it, overriding any
        // buttonText from XML.
        if (TextUtils.isEmpty(subTitle)) {
            buttonView.setVisibility(GONE);
        } else {
            buttonView.setText(subTitle);
            buttonView.setVisibility(VISIBLE);
        }
        // Replaced on every call; setting a listener makes actionLayout clickable, so with a null
        // listener clicks are taken but do nothing.
        actionLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(UPAlarmEmptyView.this);
            }
        });
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setButtonClickListener(final OnClickListener listener) {
        // The wrapper passes this view, not buttonView, to the listener, and a null listener makes
        // clicks do nothing.
        buttonView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(UPAlarmEmptyView.this);
            }
        });
    }

    public void setImageResource(int res) {
        imageView.setImageResource(res);
    }


    public void setTitle(String title) {
        titleView.setText(title);
        // Unlike setTitle(int), an empty string hides the title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitle(int string) {
        titleView.setText(string);
        titleView.setVisibility(VISIBLE);
    }

    public void setTitleClickListener(final OnClickListener listener) {
        titleView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(UPAlarmEmptyView.this);
            }
        });
    }
}
