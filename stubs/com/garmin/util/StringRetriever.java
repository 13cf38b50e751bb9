// Stand-in for the maker's hidden-string helper, which holds the app's OAuth consumer key and secret. It decodes
// nothing and holds no key: it hands on the stand-in server's values from the system properties
// picasso.consumerKey and picasso.consumerSecret (empty when unset).
package com.garmin.util;

import android.content.Context;

public class StringRetriever {
    public static String getConsumerKey(Context context) {
        return System.getProperty("picasso.consumerKey", "");
    }

    public static String getConsumerSecret(Context context) {
        return System.getProperty("picasso.consumerSecret", "");
    }
}
