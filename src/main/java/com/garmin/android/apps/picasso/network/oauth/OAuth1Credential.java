/*
 * Holds OAuth1 credentials: a consumer key and secret, which are required, and an access token and
 * token secret, which are optional. Nothing changes after construction. OkHttpOAuthConsumer reads
 * these values and sets a token only when both optional parts are present.
 */
package com.garmin.android.apps.picasso.network.oauth;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

public class OAuth1Credential {

    private String mConsumerKey;
    private String mConsumerSecret;

    /**
     * These two fields are never null. Every constructor sets them with Optional.absent or
     * Optional.fromNullable.
     */
    private Optional<String> mAccessToken;
    private Optional<String> mTokenSecret;

    public OAuth1Credential(String consumerKey, String consumerSecret) {
        Preconditions.checkNotNull(consumerKey);
        Preconditions.checkNotNull(consumerSecret);

        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;

        mAccessToken = Optional.absent();
        mTokenSecret = Optional.absent();

    }

    /**
     * A null token or secret becomes absent. A null consumer key or secret makes checkNotNull
     * throw NullPointerException.
     */
    public OAuth1Credential(String consumerKey, String consumerSecret, String accessToken, String tokenSecret) {
        Preconditions.checkNotNull(consumerKey);
        Preconditions.checkNotNull(consumerSecret);

        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;

        mAccessToken = Optional.fromNullable(accessToken);
        mTokenSecret = Optional.fromNullable(tokenSecret);
    }

    public String getConsumerKey() {
        return mConsumerKey;
    }

    public String getConsumerSecret() {
        return mConsumerSecret;
    }

    public Optional<String> getAccessToken() {
        return mAccessToken;
    }

    public Optional<String> getTokenSecret() {
        return mTokenSecret;
    }
}
