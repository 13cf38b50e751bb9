/*
 * Exchanges a login ticket for an OAuth 1 token. convert builds the preauthorized URL on the
 * current server and sends it through the signing client. The response becomes either a body
 * string or a migration error, and the mapper built in the constructor turns that string into an
 * optional credential. The mapper reads the current server's consumer key and secret each time it
 * runs. Failures other than the two 403 markers yield an empty string, which maps to absent.
 */
package com.garmin.android.apps.picasso.network;

import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.exceptions.HasMigratedToChinaException;
import com.garmin.android.apps.picasso.network.exceptions.MigratingException;
import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;
import com.google.common.base.Optional;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class TicketConverter implements TicketConverterIntf {

    private final OAuthHttpClient mHttpClient;
    private final ServerProviderIntf mServers;
    /**
     * Parses a form-encoded token body into a full credential, combining the current server's
     * consumer pair with the token pair.
     */
    private final Func1<String, Optional<OAuth1Credential>> mStringToCredentialMapper;

    TicketConverter(OAuthHttpClient aHttpClient, ServerProviderIntf aServers) {
        mHttpClient = aHttpClient;
        mServers = aServers;
        mStringToCredentialMapper = new Func1<String, Optional<OAuth1Credential>>() {
            @Override
            public Optional<OAuth1Credential> call(String aString) {

                // Failed responses arrive here as an empty string, and they end up absent.
                if (Strings.isNullOrEmpty(aString)) {
                    return Optional.absent();
                }

                String oauthToken = null, oauthTokenSecret = null;
                // Example: "oauth_token=abc&oauth_token_secret=xyz" splits into two pairs, and
                // each pair splits into a key and a value.
                for (String pair : Splitter.on('&')
                        .trimResults()
                        .omitEmptyStrings()
                        .splitToList(aString)) {
                    // Because empty parts are dropped, "oauth_token=" yields one part and is
                    // skipped. "a=b=c" yields three parts and is also skipped.
                    List<String> keyValue = Splitter.on('=')
                            .omitEmptyStrings()
                            .splitToList(pair);
                    if (keyValue.size() == 2) {
                        // Keys are matched ignoring case. A later duplicate key overwrites an
                        // earlier one.
                        if (keyValue.get(0).equalsIgnoreCase("oauth_token")) {
                            oauthToken = keyValue.get(1);
                        } else if (keyValue.get(0).equalsIgnoreCase("oauth_token_secret")) {
                            oauthTokenSecret = keyValue.get(1);
                        }
                    }
                }

                ServerIntf currentServer = mServers.getCurrentServer();
                // The result is present only when both the token and the secret were found.
                return Optional.fromNullable((oauthToken != null) && (oauthTokenSecret != null) ? new OAuth1Credential(currentServer.getConsumerKey(), currentServer.getConsumerSecret(), oauthToken, oauthTokenSecret) : null);
            }
        };
    }

    @Override
    public Observable<Optional<OAuth1Credential>> convert(String ticket) {
        ServerIntf currentServer = mServers.getCurrentServer();

        // If the base URL cannot be parsed, HttpUrl.parse returns null and newBuilder throws.
        // addQueryParameter encodes the ticket and the login URL.
        HttpUrl url = HttpUrl.parse(currentServer.getConnectBaseUrl()).newBuilder()
                .addPathSegments("oauth-service/oauth/preauthorized")
                .addQueryParameter("ticket", ticket)
                .addQueryParameter("login-url", currentServer.getSsoBaseUrl() + "/sso/embed")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();

        return mHttpClient.newCall(request)
                .flatMap(new Func1<Response, Observable<String>>() {
                    @Override
                    public Observable<String> call(Response aResponse) {
                        String aString = "";
                        try {
                            // The body is read before the status is checked, so the 403 markers
                            // can be compared. If the read fails, the string stays empty and even
                            // a success response maps to absent.
                            aString = aResponse.body().string();
                        } catch (IOException e) {
                            Timber.v(e);
                        }
                        if (aResponse.isSuccessful()) {
                            return Observable.just(aString);
                        }
                        // A 403 whose body is exactly one of the two markers becomes an Observable
                        // error. Any other 403 body falls through to the empty string and maps to
                        // absent.
                        if (aResponse.code() == 403) {
                            //Try to get "waitingMigrated" or "originDataCenter=CN" from the response
                            try {
                                if ("waitingMigrated".equals(aString)) throw new MigratingException();
                                if ("originDataCenter=CN".equals(aString))
                                    throw new HasMigratedToChinaException();
                            } catch (MigratingException e) {
                                return Observable.error(e);
                            } catch (HasMigratedToChinaException e) {
                                return Observable.error(e);
                            }
                        } else {
                            aResponse.close();
                        }
                        return Observable.just("");
                    }
                })
                .map(mStringToCredentialMapper);
    }

}
