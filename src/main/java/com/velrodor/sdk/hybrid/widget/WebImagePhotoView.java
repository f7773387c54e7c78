/*
 * Draws the picture through three matrices: a base matrix that fits it into the view, a user
 * matrix that holds zoom and pan, and their product, which the view is given. Touches feed a scale
 * detector and a gesture detector that change the user matrix. After every change, applyMatrix
 * pulls the picture back so it covers or centres in the view. A new drawable, view size or fit
 * type rebuilds the base matrix and resets the user zoom.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import com.velrodor.base2.ui.imageloader.UPImageLoadCallback;
import com.velrodor.base2.ui.imageloader.UPImageLoader;

/**
 * Zoomable image loaded from a URL: pinch or double-tap to zoom (double tap steps through the
 * scale factors), drag to pan; a single tap is a click. The picture is fitted by the scale type
 * (FIT_CENTER or CENTER_CROP) and the user's zoom and pan apply on top of that.
 */
public class WebImagePhotoView extends AppCompatImageView {
    /**
     * Fits the picture's intrinsic size into the padded view; rebuilt by updateBaseMatrix.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan applied after the fit; a scale of 1 here means the fitted size.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch product of the base and user matrices, overwritten on every getDrawMatrix call.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mRect = new RectF();
    /**
     * Zoom steps relative to the fit; the last one is also the pinch limit.
     */
    private float[] mScaleFactors = {1.75f, 3f};
    /**
     * Only CENTER_CROP changes the fit; every other value fits the whole picture inside the view.
     */
    private ScaleType mFitType = ScaleType.FIT_CENTER;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private OnLoadFinishListener mLoadFinishListener;

    public WebImagePhotoView(Context context) {
        this(context, null);
    }

    public WebImagePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebImagePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setScaleType is overridden here, so super is called to put the view into MATRIX mode,
        // where it draws only through the image matrix.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getScale();
                float factor = detector.getScaleFactor();
                float max = mScaleFactors[mScaleFactors.length - 1];
                // At the maximum only zooming out is allowed, and at fitted size only zooming in.
                if ((current < max || factor < 1f) && (current > 1f || factor > 1f)) {
                    // Clamps so the zoom stays between 1 and max, e.g. at 2.5 with max 3 a factor
                    // of 1.5 becomes 1.2, giving 3; at 1.2 a factor of 0.5 becomes 0.833, giving
                    // 1.
                    factor = Math.max(1f / current, Math.min(factor, max / current));
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so they are
                // negated to move the picture with the finger; applyMatrix then stops it at the
                // edges.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float current = getScale();
                float target = 1f;
                for (float factor : mScaleFactors) {
                    // Picks the first step at least 0.01 above the current zoom, else returns to
                    // 1; with {1.75, 3} successive taps go 1, 1.75, 3, 1, and a zoom a hair below
                    // a step counts as on it.
                    if (current < factor - 0.01f) {
                        target = factor;
                        break;
                    }
                }
                // Scaling by target over current, about the tap point, lands the total zoom
                // exactly on target.
                mSuppMatrix.postScale(target / current, target / current, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnLoadFinishListener(OnLoadFinishListener listener) {
        mLoadFinishListener = listener;
    }

    /**
     * The zoom steps after the fitted size, in increasing order; the last is the largest zoom.
     */
    public void setSimpleSizeFactor(float[] factors) {
        if (factors != null && factors.length > 0) {
            // Copied so later writes to the caller's array do not move the limits; null or empty
            // keeps the old steps. The values must rise, because the last is taken as the maximum
            // and double tap picks the first one above.
            mScaleFactors = factors.clone();
        }
    }

    /**
     * Loads the picture; the listener hears when loading ends, whether it succeeded or not.
     */
    public void setImageWithURL(String url) {
        UPImageLoader.load(getContext(), url).into(this, new UPImageLoadCallback() {
            @Override
            public void onSuccess() {
                // Posted to the view's thread, after the current callback, to refit the picture,
                // which also resets the user zoom, before the listener is told.
                post(() -> {
                    updateBaseMatrix();
                    notifyLoadFinish();
                });
            }

            @Override
            public void onError() {
                // On failure the listener is told at once, with no refit.
                notifyLoadFinish();
            }
        });
    }

    private void notifyLoadFinish() {
        if (mLoadFinishListener != null) {
            mLoadFinishListener.onLoadFinish();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any non-MATRIX type is kept only as the fit type; the view itself stays in MATRIX mode.
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
            return;
        }
        mFitType = scaleType;
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture always refits and drops the user zoom.
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    /**
     * Where the picture is drawn now, in view coordinates, or null without a picture.
     */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(mRect);
        // A copy is returned because mRect is reused by the next mapping.
        return new RectF(mRect);
    }

    /**
     * Sets the user's zoom and pan applied on top of the fitted picture.
     */
    public void setDisplayMatrix(Matrix matrix) {
        if (matrix != null) {
            mSuppMatrix.set(matrix);
            // The matrix is taken as given, and only its translation is then corrected; its scale
            // is not held to the zoom steps.
            applyMatrix();
        }
    }

    /**
     * Returns the shared mDrawMatrix, valid only until the next call.
     */
    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // Reads only the horizontal scale of the user matrix, so 1 is the fitted size whatever the
        // fit scale is.
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        // Called from the ImageView constructor before the fields exist.
        if (mBaseMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The user matrix is reset on every refit.
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        // Without a picture, a laid-out size or an intrinsic size, the base matrix stays identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            // Example: view 1000x500, picture 200x200; the fit takes min(5, 2.5) = 2.5, a 500x500
            // picture 250 from the left, while CENTER_CROP takes 5, a 1000x1000 picture 250 above
            // the top.
            float scale = mFitType == ScaleType.CENTER_CROP
                    ? Math.max(viewWidth / dw, viewHeight / dh) : Math.min(viewWidth / dw, viewHeight / dh);
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate(getPaddingLeft() + (viewWidth - dw * scale) / 2f, getPaddingTop() + (viewHeight - dh * scale) / 2f);
        }
        applyMatrix();
    }

    /**
     * Keeps the picture covering the view where it is larger than the view, centred where smaller.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            mRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getDrawMatrix().mapRect(mRect);
            // Corrections are measured against the full view size, padding included.
            float dx = fix(mRect.left, mRect.right, getWidth());
            float dy = fix(mRect.top, mRect.bottom, getHeight());
            // The correction goes into the user matrix, so the next gesture starts from the
            // corrected position.
            mSuppMatrix.postTranslate(dx, dy);
        }
        // The product is read again so the view gets the corrected matrix.
        setImageMatrix(getDrawMatrix());
    }

    private static float fix(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            // Smaller than the view: centred, e.g. size 1000 with start 100 and end 600 gives 150,
            // moving the start to 250.
            return (size - length) / 2f - start;
        }
        // Larger than the view: a gap at either edge is closed, e.g. start 50 and end 1550 gives
        // -50.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mScaleDetector.onTouchEvent(event);
        // A separate statement, so the gesture detector sees every event even when the scale
        // detector handled it.
        handled |= mGestureDetector.onTouchEvent(event);
        // Zoomed past 1.01, the parent is told not to take the gesture until the finger lifts, so
        // panning does not scroll the parent; at fitted size the parent may take it.
        if (getScale() > 1.01f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        // super sees only the events that neither detector handled.
        return handled || super.onTouchEvent(event);
    }

    public interface OnLoadFinishListener {
        /**
         * Called once per setImageWithURL, after success or failure.
         */
        void onLoadFinish();
    }
}
