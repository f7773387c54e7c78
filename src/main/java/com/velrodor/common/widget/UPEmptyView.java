/*
 * Placeholder shown in place of missing content: an image, a title and an optional secondary text
 * in a vertical, horizontally centred layout that starts hidden. XML attributes can preset the
 * image, its size, the title and the secondary text. The show methods all funnel into showFull,
 * which makes the view visible, picks an image and default title string by UPEmptyType, and
 * installs a click listener on the container. The title and secondary text can get their own click
 * handlers, and each handler receives this view rather than the tapped child.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

import app.util3.NetworkUtils;

/**
 * 空白数据页面显示
 */
public class UPEmptyView extends LinearLayout {
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Not assigned anywhere in this class, so it stays null and the network case sets no end
     * drawable on the title.
     */
    private Drawable errorIcon;

    public enum NoDataType {
        OTHER,
        MESSAGE,
        NEWS,
        SEARCH,
        LOCATION,
        DEFAULT
    }

    /**
     * showFull has cases only for 404, network and data; the other types keep the current image
     * and show only a caller-supplied title.
     */
    public enum UPEmptyType {
        UPEmptyTypeData,//没有数据
        UPEmptyTypeNetwork,//网络异常
        UPEmptyTypeFailed,//数据请求失败
        UPEmptyTypeNoIMG,//非图片页面
        UPEmptyType404//404页面
    }


    public UPEmptyView(Context context) {
        super(context);
        initView(context, null);
    }

    public UPEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Hidden until one of the show methods runs.
        setVisibility(GONE);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutInflater.from(context).inflate(LayoutRes2.emptyView, this);
        imageView = (ImageView) findViewById(CommonIds.emptyImage);
        titleView = (TextView) findViewById(CommonIds.emptyTitle);
        // This text holds showFull's message and is the target of setButtonClickListener.
        subtitleView = (TextView) findViewById(CommonIds.emptyButton);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.UPEmptyView);
        if (a.hasValue(StyleableRes.UPEmptyView_image)) {
            imageView.setImageResource(a.getResourceId(StyleableRes.UPEmptyView_image, 0));
        }

        // Edits the inflated image's layout params in place, width and height independently.
        LayoutParams lp = (LayoutParams) imageView.getLayoutParams();
        if (a.hasValue(StyleableRes.UPEmptyView_imageWidth)) {
            lp.width = a.getDimensionPixelSize(StyleableRes.UPEmptyView_imageWidth, 0);
        }
        if (a.hasValue(StyleableRes.UPEmptyView_imageHeight)) {
            lp.height = a.getDimensionPixelSize(StyleableRes.UPEmptyView_imageHeight, 0);
        }

        if (a.hasValue(StyleableRes.UPEmptyView_title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(a.getString(StyleableRes.UPEmptyView_title));
        } else {
            titleView.setVisibility(GONE);
        }
        // The mere presence of this attribute forces the title visible, even with no title text
        // and whatever value it holds.
        if (a.hasValue( StyleableRes.UPEmptyView_titleVisible )) {
            titleView.setVisibility(VISIBLE);
        }

        if (a.hasValue(StyleableRes.UPEmptyView_buttonText)) {
            subtitleView.setVisibility(VISIBLE);
            subtitleView.setText(a.getString(StyleableRes.UPEmptyView_buttonText));
        } else {
            subtitleView.setVisibility(GONE);
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        a.recycle();
    }

    /**
     * Both helpers ignore a null listener and pass this empty view, not the tapped child, to it.
     */
    private void onButtonClick(OnClickListener clickListener, View view) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    private void onTitleClick(OnClickListener clickListener, View view) {
        if (clickListener != null) {
            clickListener.onClick(this);
        }
    }

    public void showType(UPEmptyType type) {
        showFull(type, null, null, null);
    }

    public void showTypeTitle(UPEmptyType type, String title) {
        showFull(type, title, null, null);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * The listener goes on the container through showFull, not on the secondary text.
     */
    public void showTypeAction(UPEmptyType type, String title, OnClickListener clickListener) {
        showFull(type, title, null, clickListener);
    }

    public void showFull(UPEmptyType type, String title, String message, final OnClickListener clickListener) {
        // Stays 0 for types without a case below, which makes the title fall back to the given
        // text.
        int stringType = 0;
        setVisibility(VISIBLE);
        switch (type) {
            case UPEmptyType404:
                stringType = StringIds.empty404Title;
                setImageResource(DrawableRes2.empty404);
                break;
            case UPEmptyTypeNetwork:
                // With a connection the network type is shown as plain no-data; only without one
                // does it use the no-network image and title.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    stringType = StringIds.emptyNoDataTitle;
                    setImageResource(DrawableRes2.emptyNoData);
                } else {
                    stringType = StringIds.emptyNoNetworkTitle;
                    setImageResource(DrawableRes2.emptyNoNetwork);
                }
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, errorIcon, null);
                break;
            case UPEmptyTypeData:
                stringType = StringIds.emptyNoDataTitle;
                setImageResource(DrawableRes2.emptyNoData);
                // Clears any title drawable left by an earlier network call.
                titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
        }

        // A non-empty title always wins; an empty one uses the type's default string, or hides the
        // title when the type has none.
        if (TextUtils.isEmpty(title) && stringType != 0) {
            setTitle(stringType);
        } else {
            setTitle(title);
        }

        // An empty message hides the secondary text, so a message from an earlier call does not
        // linger.
        if (TextUtils.isEmpty(message)) {
            subtitleView.setVisibility(GONE);
        } else {
            subtitleView.setText(message);
            subtitleView.setVisibility(VISIBLE);
        }

        // Replaces the container's listener on every call; with a null clickListener the container
        // still takes taps but does nothing.
        findViewById(CommonIds.emptyContainer).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickListener listener = clickListener;
                if (null != listener) {
                    listener.onClick(UPEmptyView.this);
                }
            }
        });
    }

    public void setButtonClickListener(OnClickListener clickListener) {
        subtitleView.setOnClickListener(v -> onButtonClick(clickListener, v));
    }

    public void setImageResource(int imageResId) {
        imageView.setImageResource(imageResId);
    }

    /**
     * Hides the title for null or empty text.
     */
    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setTitleClickListener(OnClickListener clickListener) {
        titleView.setOnClickListener(v -> onTitleClick(clickListener, v));
    }

    /**
     * Always makes the title visible, without checking the resource's text.
     */
    public void setTitle(int textResId) {
        titleView.setText(textResId);
        titleView.setVisibility(VISIBLE);
    }
}
