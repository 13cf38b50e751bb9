/*
 * Calls Connect endpoints through the OAuth-signing client, building each URL from the current
 * server at call time. The profile and device GETs share request(). request() screens the status
 * with generateResponseException, reads the body as a string, and Gson then decodes it.
 * pushProject PUTs a JSON string to the Picasso base URL and emits true once the status passes the
 * same screen. Failures reach subscribers as Observable errors, and the response is closed before
 * any error is returned.
 */
package com.garmin.android.apps.picasso.network.api;

import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.network.OAuthHttpClient;
import com.garmin.android.apps.picasso.network.exceptions.ForbiddenException;
import com.garmin.android.apps.picasso.network.exceptions.HasMigratedToChinaException;
import com.garmin.android.apps.picasso.network.exceptions.MigratingException;
import com.garmin.android.apps.picasso.network.exceptions.OAuthNotAuthorizedException;
import com.garmin.android.apps.picasso.network.exceptions.ServerErrorException;
import com.garmin.android.apps.picasso.network.exceptions.UnknownNetworkException;
import com.garmin.android.apps.picasso.server.UserDevice;
import com.garmin.android.apps.picasso.server.UserProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

import timber.log.Timber;

public class GarminConnectService implements GarminConnectServiceApi {

    /**
     * The trailing slash leaves an empty last segment, so the built URL ends with "/".
     */
    private static final String PROFILE_PATH = "userprofile-service/socialProfile/";
    private static final String DEVICES_PATH = "device-service/deviceservice/device-info/active/devices";
    private static final String CREATE_WATCH_FACE_PATH = "GCSProxyServlet/faceit/create";

    private final OAuthHttpClient mHttpClient;
    private final ServerProviderIntf mServer;

    private final Gson mGson;
    /**
     * Every pushProject body is sent as UTF-8 JSON.
     */
    private final MediaType JSON_MediaType = MediaType.parse("application/json; charset=utf-8");

    public GarminConnectService(OAuthHttpClient httpClient, ServerProviderIntf server) {

        mServer = server;
        mHttpClient = httpClient;
        mGson = new Gson();
    }

    @Override
    public Observable<UserProfile> getUserProfile() {
        // The server is read on each call, so switching servers affects the next request.
        HttpUrl url = HttpUrl.parse(mServer.getCurrentServer().getConnectBaseUrl()).newBuilder()
                .addPathSegments(PROFILE_PATH)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();

        return request(request)
                .map(new Func1<String, UserProfile>() {
                    @Override
                    public UserProfile call(String aString) {
                        return mGson.fromJson(aString, UserProfile.class);
                    }
                });
    }

    @Override
    public Observable<List<UserDevice>> getDevices() {
        HttpUrl url = HttpUrl.parse(mServer.getCurrentServer().getConnectBaseUrl()).newBuilder()
                .addPathSegments(DEVICES_PATH)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .build();

        return request(request)
                .map(new Func1<String, List<UserDevice>>() {
                    @Override
                    public List<UserDevice> call(String s) {
                        // The TypeToken keeps the element type, which the erased List type would
                        // otherwise lose, so Gson builds UserDevice objects.
                        return mGson.fromJson(s, new TypeToken<ArrayList<UserDevice>>(){}.getType());
                    }
                });
    }

    @Override
    public Observable<Boolean> pushProject(String aString) {
        HttpUrl aUrl = HttpUrl.parse(mServer.getCurrentServer().getPicassoBaseUrl()).newBuilder()
                .addPathSegments(CREATE_WATCH_FACE_PATH)
                .build();

        // The string is sent as is; it is neither checked nor encoded here.
        RequestBody aBody = RequestBody.create(JSON_MediaType, aString);
        Request request = new Request.Builder()
                .url(aUrl)
                .put(aBody)
                .build();

        return mHttpClient.newCall(request)
                .flatMap(new Func1<Response, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Response response) {
                        try {
                            generateResponseException(response);
                        } catch (Exception e) {
                            // The body was never consumed on this path, so closing releases the
                            // connection.
                            response.close();
                            return Observable.error(e);
                        }
                        return Observable.just(response);
                    }
                })
                .map(new Func1<Response, Boolean>() {
                    @Override
                    public Boolean call(Response aResponse) {
                        // The response body is not needed. Closing frees the connection, and a
                        // failure can only arrive as an error, never as false.
                        aResponse.close();
                        return true;
                    }
                });
    }


    /**
     * Sends a signed request and emits the body text, or emits an error for any status rejected by
     * generateResponseException.
     */
    private Observable<String> request(Request request) {
        return mHttpClient.newCall(request)
                .flatMap(new Func1<Response, Observable<Response>>() {
                    @Override
                    public Observable<Response> call(Response response) {
                        try {
                            generateResponseException(response);
                        } catch (Exception e) {
                            response.close();
                            return Observable.error(e);
                        }
                        return Observable.just(response);
                    }
                })
                .map(new Func1<Response, String>() {
                    @Override
                    public String call(Response response) {
                        try {
                            // string() reads the whole body and closes it. An IOException is
                            // rethrown unchecked so that it reaches onError.
                            return response.body().string();
                        } catch (IOException e) {
                            throw Exceptions.propagate(e);
                        }
                    }
                });
    }

    /**
     * Maps a failed status to an exception and returns normally on success. 400 and 401 map to
     * OAuthNotAuthorized and 500 to ServerError. A 403 maps to one of the migration exceptions
     * when its body is an exact marker, and to Forbidden otherwise. Every other failure maps to
     * UnknownNetworkException.
     */
    private void generateResponseException(Response response) throws OAuthNotAuthorizedException, ServerErrorException, UnknownNetworkException, ForbiddenException, MigratingException, HasMigratedToChinaException {
        if (!response.isSuccessful()) {
            if ((response.code() == 400) || (response.code() == 401)) {
                throw new OAuthNotAuthorizedException();
            } else if (response.code() == 500) {
                throw new ServerErrorException();
            } else if (response.code() == 403) {
                try {
                    // Reading the body consumes it, so request() never reaches its own read after
                    // a 403.
                    String body = response.body().string();
                    if ("waitingMigrated".equals(body))
                        throw new MigratingException();
                    if ("originDataCenter=CN".equals(body))
                        throw new HasMigratedToChinaException();
                    throw new ForbiddenException();
                } catch (IOException e) {
                    // If the 403 body cannot be read, control falls through to
                    // UnknownNetworkException with code 403 and the response message.
                    Timber.v(e);
                }
            }

            throw new UnknownNetworkException(response.code(), response.message());
        }
    }
}
