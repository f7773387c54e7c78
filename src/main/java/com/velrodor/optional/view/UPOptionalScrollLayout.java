/*
 * A vertical layout that hides its content view when the user swipes up past a threshold, then
 * ignores touches briefly. hideContent sets isHidden and posts a message. After 150 ms
 * handleMessage clears isHidden and flags the next move, so that move is treated as the start of a
 * new gesture. dispatchTouchEvent handles the swipe for child-handled drags, and onTouchEvent
 * handles it when no child takes the touch.
 */
package com.velrodor.optional.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velrodor.common.DimenRes2;
import com.velrodor.optional.OptionalViewIds;

/**
 * 向上轻扫时隐藏内容区域的布局
 */

public class UPOptionalScrollLayout extends LinearLayout implements Handler.Callback {

    private float downX;
    private float downY;

    /**
     * 是否已触发上滑
     */
    private boolean isDragging = false;
    /**
     * Looked up in onFinishInflate; hideContent needs it set first.
     */
    private View contentView;
    /**
     * 是否刚刚隐藏
     */
    private boolean isHidden = false;
    /**
     * 隐藏结束后的首次移动，需重新记录down位置
     */
    private boolean isFirstMove = false;

    private Handler handler;

    /**
     * Pixel distances read from resources. swipeThreshold is the upward travel needed to hide the
     * content.
     */
    private int swipeThreshold;
    private int minDistance;


    public UPOptionalScrollLayout(Context context) {
        this(context, null);
    }

    public UPOptionalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPOptionalScrollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Messages from this handler arrive in handleMessage below, on the thread that built the
        // view.
        handler = new Handler(this);
        swipeThreshold = getResources().getDimensionPixelSize(DimenRes2.swipeThreshold);
        minDistance = getResources().getDimensionPixelSize(DimenRes2.minDistance);
    }

    public void setCallback(ScrollCallback callback) {
    }

    /**
     * 隐藏内容区域
     *
     * @return true: 状态已改变
     */
    public boolean hideContent() {
        // Returns false and does nothing if the content is already hidden or invisible, so
        // repeated swipes post no extra messages.
        boolean visibleChange = contentView.getVisibility() == View.VISIBLE;
        if (visibleChange) {
            contentView.setVisibility(View.GONE);
            isHidden = true;
            // The 150 ms delay is how long all touches are refused, via isHidden.
            handler.sendEmptyMessageDelayed(0, 150);
        }
        return visibleChange;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While hidden the whole layout, children included, refuses events, so a swipe cannot also
        // scroll or tap a child.
        if (isHidden) {
            return false;
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    //隐藏结束后的首次移动，作为新的down事件重新记录位置
                    if (isFirstMove) {
                        // The pending move is rewritten to DOWN so children start a clean gesture,
                        // and the stored origin moves to this point.
                        ev.setAction(MotionEvent.ACTION_DOWN);
                        downX = ev.getX();
                        downY = ev.getY();
                        isFirstMove = false;
                    }
                    float disX = ev.getX() - downX;
                    float disY = ev.getY() - downY;
                    if (isVerticalSwipe(disX, disY)) {
                        isDragging = true;
                        // Once the swipe hides the content, this move reaches the children as
                        // CANCEL, ending their press or scroll.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    //记录down位置
                    downX = ev.getX();
                    downY = ev.getY();
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDragging) {
                        // Turning the UP into CANCEL stops a child from treating the end of a
                        // swipe as a click.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    isDragging = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 向上轻扫时隐藏内容区域
     *
     * @param event
     * @return 是否消耗事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isHidden) {
            return false;
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isFirstMove) {
                        downX = event.getX();
                        downY = event.getY();
                        isFirstMove = false;
                    }
                    float disX = event.getX() - downX;
                    float disY = event.getY() - downY;
                    // The result is ignored; the call is made for its side effect of hiding the
                    // content.
                    isVerticalSwipe(disX, disY);
                    break;
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    break;
            }
        }
        // 消耗事件
        return true;
    }

    /**
     * 判断是否为向上轻扫，向上滑动距离大于swipeThreshold时隐藏内容区域
     *
     * @param disX
     * @param disY      两位置识别差值
     * @return 内容区域是否被隐藏
     */
    private boolean isVerticalSwipe(float disX, float disY) {
        // Only a mainly vertical upward move counts. Example with swipeThreshold 50: disX 10 and
        // disY -60 hides the content, while disY -40 or disX 70 does not.
        if (Math.abs(disY) > Math.abs(disX)) {
            if (disY < -swipeThreshold) {
                return hideContent();
            }
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(OptionalViewIds.contentViewId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Ends the blocked window and marks the next move as a new gesture start.
        if (isHidden) {
            isFirstMove = true;
            isHidden = false;
        }
        return true;
    }

    public interface ScrollCallback {

    }

}
