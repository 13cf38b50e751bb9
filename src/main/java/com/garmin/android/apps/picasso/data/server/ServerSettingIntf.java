/*
 * Write side of server selection: changes which environment is current.
 */
package com.garmin.android.apps.picasso.data.server;

public interface ServerSettingIntf
{
    public void switchServer( @ServerIntf.ServerType int server );
}
