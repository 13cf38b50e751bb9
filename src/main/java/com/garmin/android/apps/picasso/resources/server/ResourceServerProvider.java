/*
 * Read-only view of server choice: the whole list and the one currently selected.
 */
package com.garmin.android.apps.picasso.resources.server;

import java.util.List;

public interface ResourceServerProvider {
    List<ResourceServer> getAllServers();
    ResourceServer getCurrentServer();
}
