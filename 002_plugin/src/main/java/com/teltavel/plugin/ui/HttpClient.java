/*
 * Runs GET and download requests over OkHttp, with a disk cache in the plug-in's cache folder.
 * execute picks cache controls from the request's CachePolicy, and call performs one exchange.
 * That exchange either saves the body to the download's file or reads it into memory. Errors never
 * escape execute; they become a response with code -1. newBuilder and the Builder derive copies of
 * the client with other timeouts.
 */
package com.teltavel.plugin.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The plug-in's HTTP client, over OkHttp with a disk cache.
 */
public class HttpClient {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes, the most the disk cache may hold.
     */
    public static final long CACHE_SIZE = 10L * 1024 * 1024;

    public final OkHttpClient okHttpClient;

    public HttpClient(File cacheDir) {
        okHttpClient = new OkHttpClient.Builder().cache(new Cache(cacheDir, CACHE_SIZE)).build();
    }

    public HttpClient(Builder builder) {
        okHttpClient = builder.okHttpBuilder.build();
    }

    public Builder newBuilder() {
        // OkHttp's newBuilder keeps the connection pool and cache, so derived clients share them
        // with this one.
        return new Builder(okHttpClient.newBuilder());
    }

    /**
     * Runs the request under its cache policy. Failures give a response with code -1 and the
     * error as its message.
     */
    public HttpResponse execute(HttpRequest<?> request) {
        HttpRequest.HttpGetBuilder<?> builder = request.builder;
        try {
            if (builder.cachePolicy == CachePolicy.CACHE_FIRST) {
                // FORCE_CACHE without a usable copy makes OkHttp answer 504, which fails
                // isSuccessful, so the network is tried next with default caching; an IOException
                // here ends in the -1 response instead.
                HttpResponse cached = call(request, CacheControl.FORCE_CACHE);
                if (cached.isSuccessful()) {
                    return cached;
                }
                return call(request, null);
            }
            if (builder.cachePolicy == CachePolicy.NETWORK_FIRST) {
                try {
                    // A network error or an unsuccessful status falls back to the cached copy;
                    // with none cached, OkHttp answers 504.
                    HttpResponse fresh = call(request, CacheControl.FORCE_NETWORK);
                    if (fresh.isSuccessful()) {
                        return fresh;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return call(request, CacheControl.FORCE_CACHE);
            }
            // No policy: the request neither reads from nor writes to the cache.
            return call(request, new CacheControl.Builder().noStore().noCache().build());
        } catch (IOException e) {
            // For example, a refused connection gives code -1 with the exception's text as
            // message, which isSuccessful rejects.
            return new HttpResponse(-1, String.valueOf(e), null, null);
        }
    }

    private HttpResponse call(HttpRequest<?> request, CacheControl cacheControl) throws IOException {
        Request.Builder okRequest = new Request.Builder().url(request.builder.url);
        if (cacheControl != null) {
            okRequest.cacheControl(cacheControl);
        }
        // try-with-resources closes the response, so the body is fully read or copied before
        // returning.
        try (Response response = okHttpClient.newCall(okRequest.build()).execute()) {
            okhttp3.ResponseBody body = response.body();
            // Failures carry the status and message but no body or file.
            if (!response.isSuccessful() || body == null) {
                return new HttpResponse(response.code(), response.message(), null, null);
            }
            if (request.responseFormat == ResponseFormat.FILE) {
                // The cast holds because the HttpRequest constructor sets FILE only for download
                // builders.
                HttpRequest.HttpDownloadBuilder<?> download = (HttpRequest.HttpDownloadBuilder<?>) request.builder;
                File file = new File(download.folder, download.fileName);
                File parent = file.getParentFile();
                if (parent != null) {
                    // Creates missing folders so the file can be written; an existing file is
                    // overwritten.
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    body.byteStream().transferTo(out);
                }
                return new HttpResponse(response.code(), response.message(), null, file);
            }
            okhttp3.MediaType type = body.contentType();
            // Reads the whole body into memory together with its content type, which is null when
            // the server sends none.
            return new HttpResponse(response.code(), response.message(),
                    new ResponseBody(body.bytes(), type == null ? null : type.toString()), null);
        }
    }

    public static class Builder {
        public final OkHttpClient.Builder okHttpBuilder;

        public Builder(OkHttpClient.Builder okHttpBuilder) {
            this.okHttpBuilder = okHttpBuilder;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.connectTimeout(timeout, unit);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.writeTimeout(timeout, unit);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            okHttpBuilder.readTimeout(timeout, unit);
            return this;
        }
    }
}
