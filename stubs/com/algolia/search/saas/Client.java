// Stand-in for Algolia's Client (com.algolia.search.saas, algoliasearch-android): its hosted search server
// can't be reached, so an index searches the Firestore stand-in's collection of the index's name.
package com.algolia.search.saas;

public class Client {
    /** The application id and key name an Algolia account; the stand-in needs none. */
    public Client(String applicationID, String apiKey) {
    }

    public Index getIndex(String indexName) {
        return new Index(indexName);
    }
}
