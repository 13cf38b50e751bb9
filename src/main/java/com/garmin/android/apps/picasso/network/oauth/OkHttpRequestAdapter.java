/*
 * Gives signpost a mutable HttpRequest view of an immutable OkHttp Request. Reads go straight to
 * the current Request. Each write rebuilds the Request with newBuilder and replaces the held
 * reference. After signing, unwrap returns the latest rebuilt Request, and that is how the
 * signature reaches the network call.
 */
package com.garmin.android.apps.picasso.network.oauth;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import oauth.signpost.http.HttpRequest;

import okhttp3.Request;

import okio.Buffer;

public class OkHttpRequestAdapter implements HttpRequest {

    /**
     * This field is not final because setRequestUrl and setHeader swap in a rebuilt copy.
     */
    private Request mRequest;

    public OkHttpRequestAdapter(Request request) {
        mRequest = request;
    }

    @Override
    public String getMethod() {
        return mRequest.method();
    }

    @Override
    public String getRequestUrl() {
        return mRequest.url().toString();
    }

    @Override
    public void setRequestUrl(String url) {
        mRequest = mRequest.newBuilder()
                .url(url)
                .build();
    }

    @Override
    public void setHeader(String name, String value) {
        // header replaces any existing values for that name instead of adding another one. Signing
        // the same adapter twice therefore leaves a single header.
        mRequest = mRequest.newBuilder()
                .header(name, value)
                .build();
    }

    @Override
    public String getHeader(String name) {
        return mRequest.header(name);
    }

    @Override
    public Map<String, String> getAllHeaders() {
        Map<String, String> result = new HashMap<>();
        // When a name appears more than once, only one value is kept, because Request.header
        // returns the last value for that name.
        for (String name : mRequest.headers().names()) {
            result.put(name, mRequest.header(name));
        }
        return result;
    }

    @Override
    public InputStream getMessagePayload() throws IOException {
        // A request with no body, such as a GET, gives the signer no payload to read.
        if (mRequest.body() == null) {
            return null;
        }

        // The whole body is copied into an in-memory buffer so the signer can read it. The Request
        // itself is left unchanged.
        Buffer buffer = new Buffer();
        mRequest.body().writeTo(buffer);
        return buffer.inputStream();
    }

    @Override
    public String getContentType() {
        // Both a missing body and a body with no media type give null.
        if (mRequest.body() == null) {
            return null;
        }

        String contentType = null;
        if (this.mRequest.body().contentType() != null) {
            contentType = this.mRequest.body().contentType().toString();
        }
        return contentType;
    }

    @Override
    public Object unwrap() {
        return mRequest;
    }
}
