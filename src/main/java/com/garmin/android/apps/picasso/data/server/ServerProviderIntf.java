/*
 * Read access to every configured environment and to the one currently selected.
 */
package com.garmin.android.apps.picasso.data.server;

import java.util.List;

public interface ServerProviderIntf
{
    public List<ServerIntf> getAllServers();
    
    public ServerIntf getCurrentServer();
}
