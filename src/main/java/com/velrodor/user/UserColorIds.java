package com.velrodor.user;

import com.znz.goldfinger.R;

public final class UserColorIds {
    public static final int colorDialogText = R.color.colorDialogText;
    public static final int colorHighlight = R.color.colorHighlight;
    public static final int colorLink = R.color.colorLink;
    public static final int corner_placeholder = R.color.corner_placeholder;
    public static final int cornerPlaceholderId = R.color.cornerPlaceholderId;
    public static final int defaultColorRes = R.color.defaultColorRes;
    public static final int dividerColorId = R.color.dividerColorId;
    public static final int highlightColorRes = R.color.highlightColorRes;
    public static final int user_highlight_color = R.color.user_highlight_color;
    public static final int user_status_bar_color = R.color.user_status_bar_color;
}
