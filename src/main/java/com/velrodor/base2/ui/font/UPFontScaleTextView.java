/*
 * A TextView whose text size follows a font level. Every setTextSize call goes to
 * FontScaleTextHelper as the new base size. The helper writes the size for the current level back
 * through callSetTextSize, which calls the superclass setter and, for uniform auto-size, moves the
 * upper bound. Levels are capped when the view attaches to a window and changed through
 * onFontSizeChanged; as a FontScaleContainer, the view reports its own cap.
 */
package com.velrodor.base2.ui.font;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * 支持字体等级调整的TextView
 */
public class UPFontScaleTextView extends AppCompatTextView implements FontScaleContainer, FontScaleTextHelper.TextSizeCallback {
    private FontScaleTextHelper mHelper;
    private boolean supportAutoSize = false;

    public UPFontScaleTextView(Context context) {
        this(context, null);
    }

    public UPFontScaleTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public UPFontScaleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Sets the cap to 0, after which attach returns early and updateLevel returns true for any
     * level above 0.
     */
    public void disableFontScale() {
        setFontScaleLevel(0);
    }

    @Override
    public int getSupportFontLevel() {
        return mHelper.getMaxLevel();
    }

    /**
     * Runs on every attach. The cap only shrinks through Math.min, so moving the view under a more
     * permissive parent does not raise it again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHelper.attach(getContext(), this);
    }

    /**
     * Returns true when the level is above a cap of 0 or 1 and nothing changed.
     */
    public boolean onFontSizeChanged(int newLevel) {
        return mHelper.updateLevel(newLevel);
    }

    /**
     * 设置大字体时字体大小因子 (字号等级 1 和 2)
     *
     * @param bigTextSize 字体大小因子
     */
    public void setBigFontDiff(float bigTextSize) {
        // Levels 1 and 2 share the same sp increment; a px size from attributes for either level
        // still takes precedence in computeTextSize.
        mHelper.setBigFontSize(1, bigTextSize);
        mHelper.setBigFontSize(2, bigTextSize);
    }

    /**
     * 设置大字体时字体大小因子
     *
     * @param level       字体模式等级
     * @param bigTextSize 字体大小因子
     */
    public void setBigFontDiff(int level, float bigTextSize) {
        mHelper.setBigFontSize(level, bigTextSize);
    }

    /**
     * 设置字体缩放等级
     *
     * @param level 字体缩放等级
     */
    public void setFontScaleLevel(int level) {
        mHelper.setLevel(level);
    }

    /**
     * 重写 setTextSize(float), 以 COMPLEX_UNIT_SP 为单位设置字体默认大小
     *
     * @param size 字体大小
     */
    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public float callGetTextSize() {
        return getTextSize();
    }

    @Override
    public void callSetTextSize(int unit, float size) {
        // The superclass setter changes the displayed size. Calling this class's setTextSize here
        // would store the scaled size as the new base.
        super.setTextSize(unit, size);
        if (mHelper.isEnabled() && supportAutoSize) {
            int minTextSize = TextViewCompat.getAutoSizeMinTextSize(this);
            int gran = Math.max(1, TextViewCompat.getAutoSizeStepGranularity(this));
            // The new size becomes the auto-size upper bound, truncated to int, so 15.7 becomes
            // 15, in px like the minimum and granularity.
            int maxTextSize = (int) TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
            // The bound changes only when a minimum is set and the new size stays above it;
            // otherwise the previous auto-size range is kept.
            if (minTextSize > 0 && maxTextSize > minTextSize) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, maxTextSize, gran, TypedValue.COMPLEX_UNIT_PX);
            }
        }
    }

    @Override
    public void setTextSize(int unit, float size) {
        // The caller's size becomes the level-0 base, and the view shows the size for the current
        // level.
        mHelper.setBaseTextSize(unit, size);
    }

    protected void init(Context context, @Nullable AttributeSet attrs) {
        // getTextSize() here is the px size the superclass set up from attributes, and it becomes
        // the base size. The auto-size type is read only once, so enabling auto-size later leaves
        // supportAutoSize false.
        FontScaleState state = FontScaleUtils.parseState(context, attrs, getTextSize());
        supportAutoSize = TextViewCompat.getAutoSizeTextType(this) == TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM;
        mHelper = new FontScaleTextHelper(context, state, this);
    }
}
