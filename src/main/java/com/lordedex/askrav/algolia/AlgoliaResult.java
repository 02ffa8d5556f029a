/*
 * Gson model of an Algolia search response: the page of matching records plus paging counts,
 * timing, and the echoed query. Gson fills the fields by reflection through their serialized
 * names. Any key absent from the JSON leaves its field at null, 0 or false. The nested beans
 * follow the response shape: each hit holds its record attributes, and its highlight object holds
 * one match description per attribute.
 */
package com.lordedex.askrav.algolia;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlgoliaResult {


    /**
     * Records on the returned page only, so its size is at most hitsPerPage even when nbHits is
     * larger.
     */
    @SerializedName("hits")
    private List<HitsBean> mHits;
    /**
     * Total number of matching records across all pages, not just this one.
     */
    @SerializedName("nbHits")
    private int mNbHits;
    /**
     * Index of the page these hits come from.
     */
    @SerializedName("page")
    private int mPage;
    /**
     * Number of pages the full match set spans at the current hitsPerPage.
     */
    @SerializedName("nbPages")
    private int mNbPages;
    /**
     * Page size the search used; AlgoliaSearchFragment asks for 50.
     */
    @SerializedName("hitsPerPage")
    private int mHitsPerPage;
    /**
     * Time the search engine reports spending on the query, in milliseconds.
     */
    @SerializedName("processingTimeMS")
    private int mProcessingTimeMS;
    /**
     * False means nbHits may be an approximate count rather than an exact one.
     */
    @SerializedName("exhaustiveNbHits")
    private boolean mExhaustiveNbHits;

    /**
     * Query text echoed back by the service.
     */
    @SerializedName("query")
    private String mQuery;
    /**
     * Search parameters echoed back as one encoded string; nothing here parses it.
     */
    @SerializedName("params")
    private String mParams;


    public int getNbHits() {
        return mNbHits;
    }


    public void setNbHits(int nbHits) {
        this.mNbHits = nbHits;
    }


    public int getPage() {
        return mPage;
    }


    public void setPage(int page) {
        this.mPage = page;
    }


    public int getNbPages() {
        return mNbPages;
    }


    public void setNbPages(int nbPages) {
        this.mNbPages = nbPages;
    }


    public int getHitsPerPage() {
        return mHitsPerPage;
    }


    public void setHitsPerPage(int hitsPerPage) {
        this.mHitsPerPage = hitsPerPage;
    }


    public int getProcessingTimeMS() {
        return mProcessingTimeMS;
    }


    public void setProcessingTimeMS(int processingTimeMS) {
        this.mProcessingTimeMS = processingTimeMS;
    }


    public boolean isExhaustiveNbHits() {
        return mExhaustiveNbHits;
    }


    public void setExhaustiveNbHits(boolean exhaustiveNbHits) {
        this.mExhaustiveNbHits = exhaustiveNbHits;
    }


    public String getQuery() {
        return mQuery;
    }


    public void setQuery(String query) {
        this.mQuery = query;
    }


    public String getParams() {
        return mParams;
    }


    public void setParams(String params) {
        this.mParams = params;
    }


    public List<HitsBean> getHits() {
        return mHits;
    }


    public void setHits(List<HitsBean> hits) {
        this.mHits = hits;
    }


    /**
     * One matching record. Only the attributes the query asked to retrieve are filled, so fields
     * it did not request stay null.
     */
    public static class HitsBean {
        @SerializedName("question")
        private String mQuestion;
        @SerializedName("title")
        private String mTitle;
        /**
         * Record identifier that AlgoliaAdapter hands to the selection listener when a row is
         * tapped.
         */
        @SerializedName("objectID")
        private String mObjectID;
        /**
         * Per-attribute match details, keyed by attribute name in the JSON.
         */
        @SerializedName("_highlightResult")
        private HighlightResultBean mHighlightResult;


        public String getQuestion() {
            return mQuestion;
        }


        public void setQuestion(String question) {
            this.mQuestion = question;
        }


        public String getTitle() {
            return mTitle;
        }


        public void setTitle(String title) {
            this.mTitle = title;
        }


        public String getObjectID() {
            return mObjectID;
        }


        public void setObjectID(String objectID) {
            this.mObjectID = objectID;
        }


        public HighlightResultBean getHighlightResult() {
            return mHighlightResult;
        }


        public void setHighlightResult(HighlightResultBean highlightResult) {
            this.mHighlightResult = highlightResult;
        }


        /**
         * Holds one ResultBean per highlighted attribute of the hit. An attribute missing from the
         * response leaves its field null.
         */
        public static class HighlightResultBean {
            @SerializedName("email")
            private ResultBean mEmail;
            @SerializedName("name")
            private ResultBean mName;
            @SerializedName("nusach")
            private ResultBean mNusach;
            @SerializedName("question")
            private ResultBean mQuestion;
            @SerializedName("questioned_at")
            private ResultBean mQuestionedAt;
            @SerializedName("title")
            private ResultBean mTitle;
            @SerializedName("uid")
            private ResultBean mUid;


            public ResultBean getEmail() {
                return mEmail;
            }


            public void setEmail(ResultBean email) {
                this.mEmail = email;
            }


            public ResultBean getName() {
                return mName;
            }


            public void setName(ResultBean name) {
                this.mName = name;
            }


            public ResultBean getNusach() {
                return mNusach;
            }


            public void setNusach(ResultBean nusach) {
                this.mNusach = nusach;
            }


            public ResultBean getQuestion() {
                return mQuestion;
            }


            public void setQuestion(ResultBean question) {
                this.mQuestion = question;
            }


            public ResultBean getQuestionedAt() {
                return mQuestionedAt;
            }


            public void setQuestionedAt(ResultBean questionedAt) {
                this.mQuestionedAt = questionedAt;
            }


            public ResultBean getTitle() {
                return mTitle;
            }


            public void setTitle(ResultBean title) {
                this.mTitle = title;
            }


            public ResultBean getUid() {
                return mUid;
            }


            public void setUid(ResultBean uid) {
                this.mUid = uid;
            }


            /**
             * Describes how the query matched a single attribute of the record.
             */
            public static class ResultBean {

                /**
                 * Attribute text with the matched words wrapped in highlight tags.
                 */
                @SerializedName("value")
                private String mValue;
                /**
                 * How well the attribute matched, as the service's label string.
                 */
                @SerializedName("matchLevel")
                private String mMatchLevel;
                /**
                 * True when every word of the attribute value was highlighted.
                 */
                @SerializedName("fullyHighlighted")
                private boolean mFullyHighlighted;
                /**
                 * Query words that matched in this attribute; null if the key is absent.
                 */
                @SerializedName("matchedWords")
                private List<String> mMatchedWords;


                public String getValue() {
                    return mValue;
                }


                public void setValue(String value) {
                    this.mValue = value;
                }


                public String getMatchLevel() {
                    return mMatchLevel;
                }


                public void setMatchLevel(String matchLevel) {
                    this.mMatchLevel = matchLevel;
                }


                public List<String> getMatchedWords() {
                    return mMatchedWords;
                }


                public void setMatchedWords(List<String> matchedWords) {
                    this.mMatchedWords = matchedWords;
                }


                public boolean isFullyHighlighted() {
                    return mFullyHighlighted;
                }


                public void setFullyHighlighted(boolean fullyHighlighted) {
                    this.mFullyHighlighted = fullyHighlighted;
                }
            }
        }
    }
}
