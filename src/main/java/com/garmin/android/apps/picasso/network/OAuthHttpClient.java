package com.garmin.android.apps.picasso.network;

import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;
import com.garmin.android.apps.picasso.network.oauth.SigningInterceptor;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * HTTP client that signs every request with the given OAuth1 credential. Redirects are followed,
 * and the RedirectInterceptor signs each hop as the original request was signed.
 */
public class OAuthHttpClient {

    private final OkHttpClient mClient;

    public OAuthHttpClient(OkHttpClient client, OAuth1Credential credential) {
        mClient = client.newBuilder()
                .followRedirects(true)
                .addInterceptor(new SigningInterceptor(credential))
                .addNetworkInterceptor(new RedirectInterceptor())
                .build();
    }

    /**
     * The call runs when the Observable is subscribed, on the subscriber's thread.
     */
    public Observable<Response> newCall(final Request request) {
        return Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                return mClient.newCall(request.newBuilder().tag(request).build()).execute();
            }
        });
    }
}
