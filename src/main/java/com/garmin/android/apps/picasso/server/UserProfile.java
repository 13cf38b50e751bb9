/*
 * Gson model of a user profile: numeric id and profile id, plus user, display and full names, each
 * read from the key of the same name.
 */
package com.garmin.android.apps.picasso.server;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("id")
    public long id;

    @SerializedName("profileId")
    public long profileId;

    @SerializedName("userName")
    public String userName;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("fullName")
    public String fullName;
}
