/*
 * Describes one backend environment: its numeric type, credentials, endpoint URLs, locale id and
 * client id.
 */
package com.garmin.android.apps.picasso.data.server;

import android.content.Context;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ServerIntf
{
    /**
     * Type codes 0 to 9. The provider uses each one as a map key, so the values must stay
     * distinct.
     */
    int PROD = 0;
    int TEST = 1;
    int STAGE = 2;
    int DEV_PROD = 3;
    int DEV_TEST = 4;
    int PROD_CN = 5;
    int TEST_CN = 6;
    int STAGE_CN = 7;
    int DEV_PROD_CN = 8;
    int DEV_TEST_CN = 9;
    
    /**
     * Source retention means the IntDef only drives lint checks; any int still compiles and runs.
     */
    @Retention( RetentionPolicy.SOURCE )
    @IntDef({ PROD, TEST, STAGE, DEV_PROD, DEV_TEST, PROD_CN, TEST_CN, STAGE_CN, DEV_PROD_CN, DEV_TEST_CN })
    @interface ServerType
    {
    }

    @ServerType int getServerType();

    String getConsumerKey();

    String getConsumerSecret();

    String getSsoBaseUrl();

    String getCssUrl();

    String getConnectBaseUrl();

    String getPicassoBaseUrl();

    String getLocaleId( Context context );

    String getClientId();
}
