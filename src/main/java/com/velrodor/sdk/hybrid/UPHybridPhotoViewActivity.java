/*
 * A full-screen pager that shows the image URLs passed in the launching Intent, starting at a
 * given index, with a page indicator and a save button. Each page loads its image through a web
 * photo view, hides its spinner when loading ends, and closes the activity when tapped. Saving
 * downloads the current page's URL on a lazily created single-thread executor, writes it through
 * MediaSaver, and shows a toast on the UI thread. Below Android Q the storage permission is
 * requested first, and the URL is parked until the answer arrives.
 */
package com.velrodor.sdk.hybrid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.sdk.hybrid.widget.SafeViewPager;
import com.velrodor.sdk.hybrid.widget.WebImagePhotoView;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;

import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hybrid内嵌的图片预览界面.
 */
public class UPHybridPhotoViewActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * 网络图片地址列表，ArrayList<String>类型.
     */
    public static final String EXTRA_IMAGE_URL_LIST = "image_url_list";
    /**
     * 图片Index, 即：此参数告知本页面，首次打开时，是要显示哪一张（通过index区分）. Integer 处理
     */
    public static final String EXTRA_IMAGE_URL_INDEX = "image_url_index";
    /**
     * 是否支持大图加载，Boolean处理
     */
    public static final String EXTRA_IMAGE_LARGE_SCALE = "image_large_scale";

    /**
     * Lets onRequestPermissionsResult tell its own storage request apart from others, which go to
     * the superclass.
     */
    private static final int PERMISSION_SAVE_IMAGE_REQUEST_CODE = 0;

    private SafeViewPager mViewPager;
    private List<String> mImageList;
    private ExecutorService mExecutorService;
    private boolean mSupportBigImage = false;   // 是否支持大图缩放的变量
    /**
     * Holds the URL chosen when the permission prompt was shown, so the save can resume after the
     * user answers.
     */
    private String mPendingSaveImageUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window may draw into the display cutout area on Android
        // P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }
        super.onCreate(savedInstanceState);

        // Clearing the translucent flags and using the layout-fullscreen flags lets content extend
        // under the status and navigation bars.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        setContentView(HybridLayoutRes.LAYOUT_PHOTO_VIEW_ACTIVITY);
        mViewPager = findViewById(HybridIdRes.VIEW_PAGER);
        UPCirclePageIndicator indicator = findViewById(HybridIdRes.INDICATOR);
        ImageView saveImageBtn = findViewById(HybridIdRes.SAVE_IMAGE_BUTTON);

        Intent intent = getIntent();
        if (intent != null) {
            mImageList = intent.getStringArrayListExtra(EXTRA_IMAGE_URL_LIST);
            mSupportBigImage = intent.getBooleanExtra(EXTRA_IMAGE_LARGE_SCALE, false);
            int index = intent.getIntExtra(EXTRA_IMAGE_URL_INDEX, 0);
            // With no list or an empty one, no adapter or save listener is set, so the screen
            // stays empty and the button does nothing.
            if (mImageList != null && !mImageList.isEmpty()) {
                // Clamps the start index into range: with 3 images, 7 becomes 2 and -1 becomes 0.
                index = Math.max(0, Math.min(mImageList.size() - 1, index));

                mViewPager.setAdapter(new PhotoViewPagerAdapter());
                // Keeps one page on each side of the current one alive.
                mViewPager.setOffscreenPageLimit(1);
                mViewPager.setCurrentItem(index);
                indicator.setViewPager(mViewPager);
                indicator.setCurrentItem(index);
                saveImageBtn.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == HybridIdRes.SAVE_IMAGE_BUTTON && mImageList != null && !mImageList.isEmpty()) {
            String imageUrl = mImageList.get(mViewPager.getCurrentItem());
            // From Android Q onward, MediaSaver writes through MediaStore, so no storage
            // permission is requested here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImage(imageUrl);
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    mPendingSaveImageUrl = imageUrl;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_SAVE_IMAGE_REQUEST_CODE);
                } else {
                    saveImage(imageUrl);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_SAVE_IMAGE_REQUEST_CODE) {
            boolean result = grantResults != null && grantResults.length > 0;
            // An empty grantResults array (request cancelled) leaves result false, so the save
            // does not run.
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    result &= (grantResult == PackageManager.PERMISSION_GRANTED);
                    if (!result) {
                        break;
                    }
                }
            }
            if (result) {
                // Uses the URL stored when the request was made, not the page shown now.
                saveImage(mPendingSaveImageUrl);
            } else {
                Toast.makeText(this, HybridConstants.PERMISSION_DENIED_TIP, Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void saveImage(String imageUrl) {
        if (mExecutorService == null) {
            // Created on the first save only and then reused, so saves run one after another.
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                boolean isSaved = false;
                // The download runs synchronously on the executor thread; an unsuccessful response
                // leaves isSaved false.
                HttpResponse response = HttpClient.getInstance().execute(HttpRequest.create(imageUrl));
                if (response.isSuccessful()) {
                    byte[] data = response.getBody();
                    isSaved = MediaSaver.saveImage(UPHybridPhotoViewActivity.this, imageUrl, data);
                }
                // The toast has to be shown from the UI thread, so the result is handed over
                // through runOnUiThread.
                saveImageResult(isSaved);
            }
        });
    }

    private void saveImageResult(boolean isSaved) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UPHybridPhotoViewActivity.this, isSaved ? HybridConstants.SAVE_SUCCESS_TIP : HybridConstants.SAVE_FAILED_TIP, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private class PhotoViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList != null ? mImageList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, which is what instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(UPHybridPhotoViewActivity.this).inflate(HybridLayoutRes.LAYOUT_PHOTO_PAGE, container, false);
            if (mImageList != null && !mImageList.isEmpty()) {
                PhotoPageHolder holder = new PhotoPageHolder();
                holder.bind(view, mImageList.get(position));
            }
            // The inflated view is added to the container and returned as the page key;
            // destroyItem removes that same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private class PhotoPageHolder implements View.OnClickListener, WebImagePhotoView.OnLoadFinishListener {
        private WebImagePhotoView photoView;
        private ProgressBar progressBar;

        private void bind(@NonNull View itemView, String url) {
            photoView = itemView.findViewById(HybridIdRes.PHOTO_VIEW);
            progressBar = itemView.findViewById(HybridIdRes.PROGRESS_BAR);
            photoView.setOnClickListener(this);
            photoView.setOnLoadFinishListener(this);

            // 给于菊花显示
            progressBar.setVisibility(View.VISIBLE);

            if (mSupportBigImage) {
                // Only in big-image mode does the view get the factors 2 and 3, and only then does
                // onLoadFinish adjust the scale type.
                photoView.setSimpleSizeFactor(new float[]{2f, 3f});
            }
            photoView.setImageWithURL(url);
        }

        @Override
        public void onClick(View v) {
            // Tapping the image closes the viewer.
            finish();
        }

        @Override
        public void onLoadFinish() {
            progressBar.setVisibility(View.GONE);
            if (mSupportBigImage) {
                adjustScaleType();
            }
        }

        private void adjustScaleType() {
            if (photoView == null)
                return;

            Drawable drawable = photoView.getDrawable();
            if (drawable == null)
                return;

            boolean canScrollY;
            int intrinsicWidth = drawable.getIntrinsicWidth();
            // An image counts as tall when its height exceeds twice its width: 400 by 1000
            // qualifies since 1000 > 800, while 400 by 800 does not.
            if (drawable.getIntrinsicHeight() > intrinsicWidth * 2) {
                canScrollY = true;
            } else {
                canScrollY = false;
            }

            // Tall images are cropped to fill the view, and the shift is posted so the display
            // rect is read after the new scale type applies; translating by minus its top aligns
            // the image's top edge with the view's top.
            if (canScrollY) {
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoView.post(new Runnable() {
                    @Override
                    public void run() {
                        RectF displayRect = photoView.getDisplayRect();
                        if (displayRect == null)
                            return;

                        Matrix displayMatrix = new Matrix();
                        displayMatrix.postTranslate(0, -displayRect.top);
                        photoView.setDisplayMatrix(displayMatrix);
                    }
                });
            } else {
                // Other images are fitted whole inside the view.
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }
    }
}
