/*
 * Opens a web page from the data Uri of the launching Intent, usually a deep link. It shows the
 * page in a UPWebViewFragment that fills the whole content area, with no layout or title bar of
 * its own. Before loading, it takes off a trailing applet marker from the URL and remembers that
 * it was there. The fragment gets the first chance to handle back presses, and the visited URL is
 * logged as an event.
 */
package com.velrodor.common.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.AndroidUtils;

public class UPWebViewActivity extends UPBaseActivity implements UPWebViewFragment.PageLoadListener {

    private UPWebViewFragment mUPWebViewFragment;
    private boolean isFromApplet;

    @Override
    public void onBackPressed() {
        if(!mUPWebViewFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is added, so it comes before
        // super.onCreate and before the fragment is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // If the Intent or its data is missing, url stays null, and the fragment then loads
        // nothing because it skips empty URLs.
        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                url = uri.toString();

                String appletFlag = "&isFromApplet=1";
                if (url.endsWith(appletFlag)) {
                    url = url.replace(appletFlag, "");
                    isFromApplet = true;
                }
            }
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        mUPWebViewFragment = new UPWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UPWebViewFragment.URL_KEY, url);
        mUPWebViewFragment.setArguments(bundle);
        mUPWebViewFragment.setLoadFinishedCallback(this);
        mUPWebViewFragment.setProgressType(UPWebViewFragment.ERROR_VIEW_TYPE_SIMPLE);
        // android.R.id.content is the window's own content container, so the fragment takes up the
        // whole screen without a layout resource.
        ft.replace(android.R.id.content, mUPWebViewFragment);
        ft.commitAllowingStateLoss();

        AndroidUtils.logEvent("UPWebViewActivity", "url: " + url);
    }

    @Override
    public void onPageLoadFinished(String title, String url) {

    }
}
