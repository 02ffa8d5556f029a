// Stand-in for Algolia's Query: the words searched for, the attributes a hit brings and the hits per page.
package com.algolia.search.saas;

public class Query {
    final String query;
    String[] attributesToRetrieve;
    int hitsPerPage = 20;

    public Query(String query) {
        this.query = query;
    }

    public Query setAttributesToRetrieve(String... attributes) {
        attributesToRetrieve = attributes;
        return this;
    }

    public Query setHitsPerPage(Integer nbHitsPerPage) {
        hitsPerPage = nbHitsPerPage;
        return this;
    }
}
