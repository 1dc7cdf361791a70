/*
 * Pairs a request builder, GET or download, with its response format and, once
 * CommonUtils.executeRequest has run, its response.
 */
package com.teltavel.plugin.ui;

/**
 * One GET or download request and, once executed, its response.
 */
public class HttpRequest<T> {
    public final HttpGetBuilder<T> builder;
    public ResponseFormat responseFormat;
    public HttpResponse response;

    public HttpRequest(HttpGetBuilder<T> builder) {
        this.builder = builder;
        // The format follows the builder's class: download builders save to a file, and all others
        // read text.
        this.responseFormat = builder instanceof HttpDownloadBuilder ? ResponseFormat.FILE : ResponseFormat.STRING;
    }

    public static class HttpGetBuilder<T> {
        public final String url;
        public HttpClient client;
        /**
         * Null means the request neither reads nor stores the cache.
         */
        public CachePolicy cachePolicy;

        public HttpGetBuilder(String url) {
            this.url = url;
        }
    }

    public static class HttpDownloadBuilder<T> extends HttpGetBuilder<T> {
        public final String folder;
        public final String fileName;

        public HttpDownloadBuilder(String url, String folder, String fileName) {
            super(url);
            this.folder = folder;
            this.fileName = fileName;
        }
    }
}
