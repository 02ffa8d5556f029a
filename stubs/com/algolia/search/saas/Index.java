// Stand-in for Algolia's Index: a search runs over the documents of the Firestore stand-in's collection
// named as the index that are published to all (display_public true), as the hosted index holds them.
// A document is a hit when every word of the query begins a word of its text fields; a hit holds objectID
// (the document id) and the attributes asked for. The answer comes later on the main looper, as JSON in
// Algolia's form.
package com.algolia.search.saas;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public class Index {
    private final String indexName;

    Index(String indexName) {
        this.indexName = indexName;
    }

    public void searchAsync(Query query, CompletionHandler completionHandler) {
        ListenerRegistration[] registration = new ListenerRegistration[1];
        // the first snapshot holds every document of the collection, each as added
        registration[0] = FirebaseFirestore.getInstance().collection(indexName).addSnapshotListener((value, error) -> {
            registration[0].remove();
            JSONArray hits = new JSONArray();
            int nbHits = 0;
            try {
                for (DocumentChange change : value.getDocumentChanges()) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> fields = change.getDocument().toObject(Map.class);
                    if (!Boolean.TRUE.equals(fields.get("display_public")) || !matches(fields, query.query)) continue;
                    // Every match counts in nbHits, but only the first hitsPerPage are returned
                    // and page stays 0. Later pages can't be asked for, unlike Algolia's Query,
                    // which takes a page.
                    if (nbHits++ >= query.hitsPerPage) continue;
                    JSONObject hit = new JSONObject().put("objectID", change.getDocument().getId());
                    for (Map.Entry<String, Object> field : fields.entrySet()) {
                        if (query.attributesToRetrieve == null || Arrays.asList(query.attributesToRetrieve).contains(field.getKey())) {
                            hit.put(field.getKey(), JSONObject.wrap(field.getValue()));
                        }
                    }
                    hits.put(hit);
                }
                completionHandler.requestCompleted(new JSONObject().put("hits", hits).put("nbHits", nbHits)
                        .put("page", 0).put("nbPages", (nbHits + query.hitsPerPage - 1) / query.hitsPerPage)
                        .put("hitsPerPage", query.hitsPerPage).put("exhaustiveNbHits", true)
                        .put("query", query.query), null);
            } catch (JSONException e) {
                completionHandler.requestCompleted(null, new AlgoliaException(e.getMessage()));
            }
        });
    }

    private static boolean matches(Map<String, Object> fields, String query) {
        StringBuilder text = new StringBuilder(" ");
        for (Object value : fields.values()) {
            if (value instanceof String) text.append(value).append(' ');
        }
        String words = text.toString().toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ");
        for (String word : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty() && !words.contains(" " + word)) return false;
        }
        return true;
    }
}
