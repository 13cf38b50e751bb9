/*
 * Plugs OkHttp into signpost's OAuth1 signer. The consumer is seeded from an OAuth1Credential, and
 * wrap turns each OkHttp Request into an OkHttpRequestAdapter that signpost can read and rewrite.
 */
package com.garmin.android.apps.picasso.network.oauth;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.http.HttpRequest;

import okhttp3.Request;

/**
 * An OkHttp implementation for the OAuth1 signature process.
 */
public class OkHttpOAuthConsumer extends AbstractOAuthConsumer {

    public OkHttpOAuthConsumer(OAuth1Credential credential) {
        super(credential.getConsumerKey(), credential.getConsumerSecret());
        // If only one of the token and the secret is present, the token is skipped. Signing then
        // uses the consumer key and secret alone.
        if (credential.getAccessToken().isPresent() && credential.getTokenSecret().isPresent()) {
            setTokenWithSecret(credential.getAccessToken().get(), credential.getTokenSecret().get());
        }
    }

    @Override
    protected HttpRequest wrap(Object request) {
        // Any other request type is rejected with IllegalArgumentException. It is not passed
        // through unsigned.
        if (!(request instanceof Request)) {
            throw new IllegalArgumentException("The consumer expects request of type: "
                    + Request.class.getCanonicalName());
        }
        return new OkHttpRequestAdapter((Request) request);
    }
}
