/*
 * Draws an animated GIF from a raw resource with the platform Movie decoder, or falls back to a
 * normal ImageView drawable. setGifResource decodes the movie and requests layout; onMeasure then
 * shrinks it to fit the measure spec and onLayout centers it. While animating, each onDraw derives
 * the frame time from elapsed uptime, draws that frame and, if the view is visible, schedules the
 * next one. The frame loop therefore stops when the view or its window is hidden and restarts when
 * shown. setImageResource drops the movie and returns to plain image drawing.
 */
package com.velrodor.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class HomeGifView extends ImageView {
    private Movie movie;
    private long startTime;
    private int gifResource;
    private int gifWidth;
    private int gifHeight;
    /**
     * Scale factor, never above 1, applied to the canvas when drawing; the offsets are in view
     * pixels.
     */
    private float scale;
    private float offsetX;
    private float offsetY;
    private boolean visible = true;
    private volatile boolean imageMode;
    /**
     * Position within the movie, in milliseconds, of the frame to draw.
     */
    private int elapsedTime;

    public HomeGifView(Context context) {
        this(context, null);
    }

    public HomeGifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeGifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Offsets are divided by the scale because the canvas is already scaled; a 30 px offset at
     * scale 0.75 becomes 40, which lands 30 px in on screen.
     */
    private void drawMovie(Canvas canvas) {
        movie.setTime(elapsedTime);
        canvas.save();
        canvas.scale(this.scale, this.scale);
        movie.draw(canvas, this.offsetX / scale, this.offsetY / scale);
        canvas.restore();
    }

    private void invalidateIfVisible() {
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * The first call sets startTime, so playback loops from the first drawn frame. A duration of 0
     * becomes 1000 ms, which avoids a modulo by zero; with an 800 ms duration and 2100 ms elapsed,
     * the frame time is 500.
     */
    private void updateElapsedTime() {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }
        int duration = movie.duration();
        if (duration == 0) {
            duration = 1000;
        }
        this.elapsedTime = (int) ((now - startTime) % duration);
    }

    public int getGifResource() {
        return gifResource;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a movie the ImageView draws its drawable as usual.
        if (movie != null) {
            if (!imageMode) {
                updateElapsedTime();
                drawMovie(canvas);
                // Requesting the next frame here keeps the animation running only while visible.
                invalidateIfVisible();
            } else {
                drawMovie(canvas);
            }
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Offsets that center the movie inside the view
        this.offsetX = (getWidth() - this.gifWidth) / 2f;
        this.offsetY = (getHeight() - this.gifHeight) / 2f;
        visible = getVisibility() == VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float scaleH = 1f;
            float scaleV = 1f;

            // Calculate horizontal scale
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            // An UNSPECIFIED spec sets no limit, so that axis keeps a factor of 1.
            if (mode != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth) {
                    scaleH = (float) movieWidth / (float) maximumWidth;
                }
            }

            // Calculate vertical scale
            mode = MeasureSpec.getMode(heightMeasureSpec);
            if (mode != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleV = (float) movieHeight / (float) maximumHeight;
                }
            }

            // Calculate overall scale
            scale = 1f / Math.max(scaleH, scaleV);

            // The larger shrink factor wins so both axes fit; a 400x200 movie under a 300 px width
            // limit gets scale 0.75 and measures 300x150. The movie is never enlarged, and the
            // measured size ignores a larger EXACTLY spec.
            this.gifWidth = (int) (movieWidth * scale);
            this.gifHeight = (int) (movieHeight * scale);

            setMeasuredDimension(this.gifWidth, this.gifHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // A hidden state stops the frame loop, and showing the view starts it again.
        this.visible = visibility == VISIBLE;
        invalidateIfVisible();
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        this.visible = visibility == VISIBLE;
        invalidateIfVisible();
    }


    public void setGifResource(int gifResource) {
        this.gifResource = gifResource;
        // Decodes on the calling thread; requestLayout makes onMeasure size the view to the new
        // movie.
        movie = Movie.decodeStream(getResources().openRawResource(this.gifResource));
        imageMode = false;
        requestLayout();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        this.gifResource = 0;
        movie = null;
        imageMode = true;
        super.setImageResource(resId);
    }
}
