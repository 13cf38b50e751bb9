/*
 * Plain holder for one server's id, display name and address.
 */
package com.garmin.android.apps.picasso.resources.server;

public class ResourceServer {
    public String id;
    public String name;
    public String url;
}
