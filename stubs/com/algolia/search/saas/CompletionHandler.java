// Stand-in for Algolia's CompletionHandler: a search's answer (JSON) or its error.
package com.algolia.search.saas;

import org.json.JSONObject;

public interface CompletionHandler {
    void requestCompleted(JSONObject content, AlgoliaException error);
}
