/*
 * Immutable value object holding one environment's server type, endpoint URLs and consumer
 * credentials. They are filled once in the constructor and exposed through the ServerIntf getters.
 */
package com.garmin.android.apps.picasso.data.server;

import com.garmin.android.apps.picasso.util.ServerAddress;

public class Server extends AbstractServer
{
    private final int mServerType;
    private final String mSsoBaseUrl;
    private final String mCssUrl;
    private final String mConnectBaseUrl;
    private final String mPicassoBaseUrl;
    private final String mConsumerKey;
    private final String mConsumerSecret;
    
    /**
     * Package-private, so instances are built inside this package. Each of the four URLs passes
     * through ServerAddress.of once here and the getters return that stored result, while the type
     * and the credentials are kept as given.
     */
    Server( int serverType, String ssoBaseUrl, String cssUrl, String connectBaseUrl, String picassoBaseUrl, String consumerKey, String consumerSecret )
    {
        mServerType = serverType;
        mSsoBaseUrl = ServerAddress.of(ssoBaseUrl);
        mCssUrl = ServerAddress.of(cssUrl);
        mConnectBaseUrl = ServerAddress.of(connectBaseUrl);
        mPicassoBaseUrl = ServerAddress.of(picassoBaseUrl);
        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;
    }

    @Override
    public int getServerType()
    {
        return mServerType;
    }

    @Override
    public String getConsumerKey()
    {
        return mConsumerKey;
    }

    @Override
    public String getConsumerSecret()
    {
        return mConsumerSecret;
    }

    @Override
    public String getSsoBaseUrl()
    {
        return mSsoBaseUrl;
    }

    @Override
    public String getCssUrl()
    {
        return mCssUrl;
    }

    @Override
    public String getConnectBaseUrl()
    {
        return mConnectBaseUrl;
    }

    @Override
    public String getPicassoBaseUrl()
    {
        return mPicassoBaseUrl;
    }
}
