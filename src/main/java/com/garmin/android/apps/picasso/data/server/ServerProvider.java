/*
 * Builds the table of ten backend environments once, keyed by their ServerIntf type code, and
 * tracks which one is current. Every environment shares the same consumer key and secret, read
 * through StringRetriever. The environments differ in their SSO, connect API, stylesheet and app
 * base URLs. Readers reach this class through ServerProviderIntf and switching goes through
 * ServerSettingIntf; the current type starts at TEST and only changes to a type present in the
 * table.
 */
package com.garmin.android.apps.picasso.data.server;

import android.content.Context;

import com.garmin.util.StringRetriever;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.garmin.android.apps.picasso.data.server.ServerIntf.DEV_PROD;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.DEV_PROD_CN;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.DEV_TEST;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.DEV_TEST_CN;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.PROD;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.PROD_CN;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.STAGE;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.STAGE_CN;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.TEST;
import static com.garmin.android.apps.picasso.data.server.ServerIntf.TEST_CN;

public class ServerProvider implements ServerProviderIntf, ServerSettingIntf
{
    private static final String SSO_BASE_URL_TEST  = "https://ssotest.vendor.example";
    private static final String SSO_BASE_URL_STAGE = "https://ssostg.vendor.example";
    private static final String SSO_BASE_URL_PROD  = "https://sso.vendor.example";
    
    private static final String SSO_BASE_URL_TEST_CN  = "https://ssotest.vendor-cn.example";
    private static final String SSO_BASE_URL_STAGE_CN = "https://ssostg.vendor-cn.example";
    private static final String SSO_BASE_URL_PROD_CN  = "https://sso.vendor-cn.example";

    private static final String CONNECT_API_BASE_URL_TEST  = "https://connectapitest.vendor.example";
    private static final String CONNECT_API_BASE_URL_STAGE = "https://connectapistg.vendor.example";
    private static final String CONNECT_API_BASE_URL_PROD  = "https://connectapi.vendor.example";

    private static final String CONNECT_API_BASE_URL_TEST_CN  = "https://connectapitest.vendor-cn.example";
    private static final String CONNECT_API_BASE_URL_STAGE_CN = "https://connectapistg.vendor-cn.example";
    private static final String CONNECT_API_BASE_URL_PROD_CN  = "https://connectapi.vendor-cn.example";

    /**
     * Stylesheet URLs: the _CN environments use the second one and all others use the first.
     */
    private static final String CSS_URL     = "https://static.vendorcdn.example/com.vendor.picasso/ui/css/gauth-custom-v2-min.css";
    private static final String CSS_URL_CN  = "https://static.vendor-cn.example/com.vendor.picasso/ui/css/gauth-custom-v2-min.css";
    
    /**
     * Filled only in the constructor, so after construction it always holds exactly the ten type
     * codes.
     */
    private final HashMap<Integer, ServerIntf> mEnvironments = new HashMap<>();
    
    /**
     * Always a key of mEnvironments, which keeps getCurrentServer from returning null.
     */
    @ServerIntf.ServerType private int mCurrentServer;

    ServerProvider( Context context )
    {
        // Read once here and passed to every Server, so all environments share the same pair.
        final String consumerKey = StringRetriever.getConsumerKey(context);
        final String consumerSecret = StringRetriever.getConsumerSecret(context);

        mEnvironments.put(PROD, new Server(PROD, SSO_BASE_URL_PROD, CSS_URL, CONNECT_API_BASE_URL_PROD, "https://faceit.vendor.example", consumerKey, consumerSecret));
        mEnvironments.put(TEST, new Server(TEST, SSO_BASE_URL_TEST, CSS_URL, CONNECT_API_BASE_URL_TEST, "https://faceittest.vendor.example", consumerKey, consumerSecret));
        mEnvironments.put(STAGE, new Server(STAGE, SSO_BASE_URL_STAGE, CSS_URL, CONNECT_API_BASE_URL_STAGE, "https://faceitstage.vendor.example", consumerKey, consumerSecret));
        // The DEV entries reuse the matching PROD or TEST SSO and connect URLs and differ only in
        // the app base URL.
        mEnvironments.put(DEV_PROD, new Server(DEV_PROD, SSO_BASE_URL_PROD, CSS_URL, CONNECT_API_BASE_URL_PROD, "http://203.0.113.10:8080", consumerKey, consumerSecret));
        mEnvironments.put(DEV_TEST, new Server(DEV_TEST, SSO_BASE_URL_TEST, CSS_URL, CONNECT_API_BASE_URL_TEST, "http://10.127.8.115:8080", consumerKey, consumerSecret));

        mEnvironments.put(PROD_CN, new Server(PROD_CN, SSO_BASE_URL_PROD_CN, CSS_URL_CN, CONNECT_API_BASE_URL_PROD_CN, "https://faceit.vendor-cn.example", consumerKey, consumerSecret));
        mEnvironments.put(TEST_CN, new Server(TEST_CN, SSO_BASE_URL_TEST_CN, CSS_URL_CN, CONNECT_API_BASE_URL_TEST_CN, "https://faceittest.vendor-cn.example", consumerKey, consumerSecret));
        mEnvironments.put(STAGE_CN, new Server(STAGE_CN, SSO_BASE_URL_STAGE_CN, CSS_URL_CN, CONNECT_API_BASE_URL_STAGE_CN, "https://faceitstage.vendor-cn.example", consumerKey, consumerSecret));
        mEnvironments.put(DEV_PROD_CN, new Server(DEV_PROD_CN, SSO_BASE_URL_PROD_CN, CSS_URL_CN, CONNECT_API_BASE_URL_PROD_CN, "http://203.0.113.10:8080", consumerKey, consumerSecret));
        mEnvironments.put(DEV_TEST_CN, new Server(DEV_TEST_CN, SSO_BASE_URL_TEST_CN, CSS_URL_CN, CONNECT_API_BASE_URL_TEST_CN, "http://10.127.8.115:8080", consumerKey, consumerSecret));

        // Initial environment until switchServer is called.
        mCurrentServer = TEST;
    }

    public List<ServerIntf> getAllServers()
    {
        // Returns a fresh list, so callers may change it without affecting the table. The order
        // follows HashMap iteration, not the type codes.
        return new ArrayList<>(mEnvironments.values());
    }

    public ServerIntf getCurrentServer()
    {
        return mEnvironments.get(mCurrentServer);
    }

    public void switchServer( @ServerIntf.ServerType int server )
    {
        // Unknown codes are ignored and leave the current environment as it was; for example,
        // switchServer(42) keeps TEST.
        if (mEnvironments.containsKey(server))
        {
            mCurrentServer = server;
        }
    }
}
