package com.garmin.android.apps.picasso.network;

import com.garmin.android.apps.picasso.network.oauth.OAuth1Credential;
import com.google.common.base.Optional;

import rx.Observable;

/**
 * Lets login code receive the ticket exchange through injection; NetworkModule binds it as a
 * singleton.
 */
public interface TicketConverterIntf {

    /**
     * Convert the ticket into OAuth credential
     *
     * @param ticket ticket returned by the login server
     * @return OAuth credential, absent if none could be obtained
     */
    Observable<Optional<OAuth1Credential>> convert(String ticket);
}
