/*
 * Shows a PDF that a deep-link URI points to, downloading it into a cache file first when no
 * cached copy exists. onCreate reads the link, title, optional direct PDF address and share title
 * from the URI, builds the views and starts downloadAndDisplayPDF. The HttpDownloader callbacks
 * then update the progress text and open the finished file in PDFView. mPDFFile is shared by the
 * download, the viewer and cleanup, which deletes it when a download is abandoned or the viewer
 * fails. The share button opens a lazily created dialog whose choice is sent through SdkFacade
 * with the link URL.
 */
package com.velrodor.common.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import download.HttpDownloader;
import app.share.ShareContent;
import app.sdk.open.SdkFacade;
import util.FileNameUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.velrodor.common.CommonIds;
import resources.LayoutRes2;
import com.velrodor.common.StringIds;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.share.UPShareDialog;
import com.velrodor.common.util.AndroidUtils;
import com.velrodor.common.util.UPToastUtil;

import java.io.File;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

/**
 * Description：PDF文件查看器，公告内容
 *
 */
public class UPPDFViewerActivity extends UPBaseActivity implements View.OnClickListener, HttpDownloader.HttpDownloadListener, UPShareDialog.ShareDialogListener {
    /**
     * The page link: required at start and used as the shared URL.
     */
    private String mLinkUrl;
    /**
     * The address actually fetched, which also names the cache file.
     */
    private String mDownloadUrl;
    private String mShareTitle;
    /**
     * Cache location used for existence checks, download target, viewer source and deletion.
     */
    private File mPDFFile;
    private HttpDownloader mDownloadTask;

    private String mPDFTitle;

    private PDFView mPDFView;
    private TextView mDownloadTips;
    private TextView mPageCount;
    private View mBackView;
    private TextView mTitle;
    private View mLoadView;
    private View mShareView;
    private UPShareDialog mShareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String pdfUrl = null;
        String linkUrl = null;
        String title = null;
        String shareTitle = null;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                linkUrl = uri.getQueryParameter("url");
                title = uri.getQueryParameter("title");
                pdfUrl = uri.getQueryParameter("pdfUrl");
                shareTitle = uri.getQueryParameter("shareTitle");
            }
        }

        // Without a link there is nothing to show or share, so the activity closes before any view
        // is built.
        if (TextUtils.isEmpty(linkUrl)) {
            finish();
            return;
        }

        // A separate pdfUrl is preferred for fetching; otherwise the link itself is downloaded.
        if (TextUtils.isEmpty(pdfUrl)) {
            mDownloadUrl = linkUrl;
        } else {
            mDownloadUrl = pdfUrl;
        }
        mShareTitle = shareTitle;

        mLinkUrl = linkUrl;

        if (!TextUtils.isEmpty(title)) {
            mPDFTitle = title + "公告";
        } else {
            mPDFTitle = "公告";
        }

        setContentView(LayoutRes2.pdf_viewer_activity);

        mPDFView = findViewById(CommonIds.pdf_view);
        mBackView = findViewById(CommonIds.back);
        mShareView = findViewById(CommonIds.share);
        mTitle = findViewById(CommonIds.title);
        mPageCount = findViewById(CommonIds.page_count);
        mDownloadTips = findViewById(CommonIds.download_tips);
        mLoadView = findViewById(CommonIds.loading);
        mTitle.setText(mPDFTitle);

        mBackView.setOnClickListener(this);
        mShareView.setOnClickListener(this);

        downloadAndDisplayPDF();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An unfinished download is cancelled and its partial file removed; otherwise the next
        // open would find the file and display it as a cache hit.
        if (mDownloadTask != null && mDownloadTask.getStatus() != HttpDownloader.STATUS_FINISHED) {
            mDownloadTask.cancel();
            mPDFFile.delete();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        } else if (v == mShareView) {
            // The dialog reports the chosen target back through onItemClick on this activity.
            getShareDialog().show(UPPDFViewerActivity.this, UPPDFViewerActivity.this);
        }
    }

    private void doShare(int shareId, ShareContent content) {
        SdkFacade.share(UPPDFViewerActivity.this, shareId, content, new SdkFacade.ResultCallback() {

            @Override
            public void onSuccess(int channel) {

            }

            @Override
            public void onFailure(int channel) {

            }

            @Override
            public void onCancel(int channel) {
                // Only cancellation is handled: for channels 1 and 2 it checks that WeChat is
                // installed, for 0 that QQ is, and shows a toast when the app is missing.
                switch (channel) {
                    case 1:
                    case 2:
                        if (!SdkFacade.isWeChatInstalled(UPPDFViewerActivity.this)) {
                            UPToastUtil.show(UPPDFViewerActivity.this, StringIds.wechat_not_installed);
                        }
                        break;
                    case 0:
                        if (!SdkFacade.isQqInstalled(UPPDFViewerActivity.this)) {
                            UPToastUtil.show(UPPDFViewerActivity.this, StringIds.qq_not_installed);
                        }
                        break;
                }
            }
        });
    }

    private UPShareDialog getShareDialog() {
        if (mShareDialog == null) {
            mShareDialog = new UPShareDialog(this);
        }
        return mShareDialog;
    }

    @Override
    public void onItemClick(UPShareDialog shareDialog, int shareId) {
        // mShareDialog is non-null here because the dialog is only shown through getShareDialog.
        mShareDialog.dismiss();
        ShareContent content = new ShareContent(1);
        content.title = mShareTitle;
        content.subject = mShareTitle;
        content.description = "";
        content.imageData = AndroidUtils.getResourceImageBytes(UPPDFViewerActivity.this);
        // The shared URL is the page link, not the download address.
        content.url = mLinkUrl;
        doShare(shareId, content);
    }

    private void downloadAndDisplayPDF() {
        mPDFFile = getPDFSavePath();
        // An existing file is shown directly with no network request, so only complete files
        // should be left at this path.
        if (mPDFFile.exists()) {
            showPDFViewFromFile();
        } else {
            downloadFile();
        }
    }

    private void downloadFile() {
        mDownloadTask = new HttpDownloader(mDownloadUrl, mPDFFile, UPPDFViewerActivity.this);
        mDownloadTask.start();
        // Tips and spinner stay visible until a downloader callback changes them.
        mDownloadTips.setVisibility(View.VISIBLE);
        mDownloadTips.setText(StringIds.pdf_downloading);
        mLoadView.setVisibility(View.VISIBLE);
    }

    private void showPDFViewFromFile() {
        mPDFView.fromFile(mPDFFile)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .enableAntialiasing(true)
                .enableAnnotationRendering(true)
                .spacing(4)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int page) {
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int total) {
                        mPageCount.setVisibility(View.VISIBLE);
                        // Pages arrive zero-based, so the first of 10 pages shows as 1/10.
                        mPageCount.setText((page + 1) + "/" + total);
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        mDownloadTips.setVisibility(View.VISIBLE);
                        mDownloadTips.setText(StringIds.pdf_load_failed);
                        // The unreadable file is deleted so the next open downloads it again
                        // instead of reusing it.
                        mPDFFile.delete();
                    }
                })
                .load();
    }

    private File getPDFSavePath() {
        // Files live in a pdf folder of the external cache directory, one per download address.
        File dir = new File(getExternalCacheDir(), "pdf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, FileNameUtils.toFileName(mDownloadUrl) + ".pdf");
    }

    @Override
    public void onHttpDownloaderFailed(HttpDownloader task, Exception ex) {
        // The tips stay visible with the failure text while the spinner is hidden.
        mDownloadTips.setText(StringIds.pdf_download_failed);
        mLoadView.setVisibility(View.GONE);
    }

    @Override
    public void onHttpDownloaderFinished(HttpDownloader task) {
        mDownloadTips.setVisibility(View.GONE);
        mLoadView.setVisibility(View.GONE);
        showPDFViewFromFile();
    }

    @Override
    public void onHttpDownloaderProgress(HttpDownloader task, int curRate) {
        // curRate is inserted into the progress string resource.
        mDownloadTips.setText(getString(StringIds.pdf_download_progress, curRate));
    }
}
