/*
 * Reports download progress per URL. Callers register a listener under the exact request URL
 * string. The interceptor wraps a matching response body so each read adds to a running byte
 * count, and the listener receives integer percentages only when they change. Listeners stay in
 * the static map until removeListener is called for their URL. Responses for unregistered URLs are
 * returned unchanged.
 */
package com.dormelia.android.imageload;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * OkHttp 拦截器：按 url 把下载进度(0-100)回调给 addListener 登记的 ProgressListener
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Shared across threads, since intercept runs on OkHttp's threads while callers add and remove
     * entries. The synchronized wrapper covers each single get, put or remove.
     */
    static final Map<String, ProgressListener> LISTENER_MAP = Collections.synchronizedMap(new HashMap<>());

    public static void addListener(String url, ProgressListener listener) {
        LISTENER_MAP.put(url, listener);
    }

    public static void removeListener(String url) {
        LISTENER_MAP.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The key is the full URL string, query included, so it must match exactly what the caller
        // registered.
        String url = chain.request().url().toString();
        // Looked up once per response, so a listener added after this point is not used for this
        // download.
        ProgressListener listener = LISTENER_MAP.get(url);
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
            this.responseBody = responseBody;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so repeated source() calls share one stream and one byte
            // count.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
            }
            return bufferedSource;
        }

        private class ProgressSource extends ForwardingSource {

            private long totalBytesRead = 0;
            private int currentProgress;

            ProgressSource(Source source) {
                super(source);
            }

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // contentLength is -1 when the server sent no length.
                long fullLength = contentLength();
                if (bytesRead == -1) {
                    // At end of stream the count is set to the full length, so a download with a
                    // known length ends at 100.
                    totalBytesRead = fullLength;
                } else {
                    totalBytesRead += bytesRead;
                }
                // An unknown length (-1) or an empty body produces no callbacks. For example, 2048
                // of 8192 bytes gives 25. Since currentProgress starts at 0, a value of 0 is never
                // reported, and reads within the same percent produce one call, made on the thread
                // reading the body.
                if (fullLength > 0) {
                    int progress = (int) (100f * totalBytesRead / fullLength);
                    if (progress != currentProgress) {
                        listener.onProgress(progress);
                    }
                    currentProgress = progress;
                }
                return bytesRead;
            }
        }
    }
}
