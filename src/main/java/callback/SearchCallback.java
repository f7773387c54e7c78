/*
 * Callback for one search, handed back the request it answers so results can be matched to
 * requests.
 */
package callback;

import com.velrodor.search.manager.SearchResult;
import com.velrodor.search.manager.UPSearchRequest;

/**
 * Receives the answer to one search request, on the main thread.
 */
public interface SearchCallback {
    void onSearchComplete(UPSearchRequest request, SearchResult result);
}
