/*
 * OkHttp interceptor that signs each outgoing request with OAuth1 before passing it on down the
 * chain. One consumer, built from the credential, is shared by every call that goes through this
 * interceptor.
 */
package com.garmin.android.apps.picasso.network.oauth;

import com.google.common.base.Preconditions;

import java.io.IOException;

import oauth.signpost.exception.OAuthException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An OkHttp interceptor that signs the requests using OAuth1.
 *
 * Usage:
 * <pre>
 *     {@code
 *
 *      final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new SigningInterceptor(mOAuth1Credential))
                .build();
 *      }
 * </pre>
 */
public class SigningInterceptor implements Interceptor {

    private final OkHttpOAuthConsumer mOAuthConsumer;

    public SigningInterceptor(OAuth1Credential credential) {
        Preconditions.checkNotNull(credential);
        mOAuthConsumer = new OkHttpOAuthConsumer(credential);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
            Request signedRequest;
            // Only the signing step is synchronized on the shared consumer. chain.proceed runs
            // outside the lock, so network calls are not serialized.
            synchronized (mOAuthConsumer) {
                // sign returns the adapter, and unwrap gives back the rebuilt Request that carries
                // the signature. Passing the original request on would send it unsigned.
                signedRequest = (Request) mOAuthConsumer.sign(request).unwrap();
            }
            return chain.proceed(signedRequest);
        } catch (OAuthException e) {
            throw new IOException("Could not sign request", e);
        }
    }
}
