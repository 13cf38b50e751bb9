/*
 * OkHttp interceptor that keeps a redirected request authorized. A request must carry its original
 * Request as its tag. At the original URL the interceptor records the Authorization header. At any
 * other URL with the same tag it restores that header, the original method and the original body.
 * Untagged requests pass through unchanged.
 */
package com.garmin.android.apps.picasso.network;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RedirectInterceptor implements Interceptor {

    /** Authorization header saved for each tagged original request. */
    private final Map<Request, String> mAuthorizationHeaders =
            Collections.synchronizedMap(new WeakHashMap<Request, String>());

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Re-applies the original Authorization header, method and body when a request is redirected
        Request request = chain.request();
        if (!(request.tag() instanceof  Request)) return chain.proceed(request);
        Request origRequest = (Request)request.tag();
        if (origRequest.url().equals(request.url())) {
            // A null header is stored too. Later requests then count it as absent, and nothing is
            // restored.
            mAuthorizationHeaders.put(origRequest, request.header("Authorization"));
        } else if (mAuthorizationHeaders.get(origRequest) != null) {
            Request.Builder builder = request.newBuilder();

            RequestBody body = origRequest.body();

            builder.header("Authorization", mAuthorizationHeaders.get(origRequest));
            // The original method and body are reapplied whatever the follow-up request was
            // changed to.
            builder.method(origRequest.method(), body);
            if (body != null) {
                if (body.contentType() != null) {
                    builder.header("Content-Type", body.contentType().toString());
                }
                long contentLength = body.contentLength();
                // Example: a 120-byte body sets Content-Length to 120 and removes
                // Transfer-Encoding. A length of -1 means unknown, so chunked encoding is used
                // instead, and only one framing header is ever sent.
                if (contentLength != -1) {
                    builder.header("Content-Length", Long.toString(contentLength));
                    builder.removeHeader("Transfer-Encoding");
                } else {
                    builder.header("Transfer-Encoding", "chunked");
                    builder.removeHeader("Content-Length");
                }
            }
            return chain.proceed(builder.build());
        }

        return chain.proceed(request);
    }
}
