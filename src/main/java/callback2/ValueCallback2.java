/*
 * Callback interface that hands a NewsResponse to its single onResult method.
 */
package callback2;

import app.news.feed.NewsResponse;

public interface ValueCallback2 {
    void onResult(NewsResponse response);
}
