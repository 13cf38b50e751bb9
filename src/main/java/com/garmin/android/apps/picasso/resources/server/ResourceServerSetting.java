/*
 * Write side of server choice: switch the current server by id, and register one callback that
 * receives the new server.
 */
package com.garmin.android.apps.picasso.resources.server;

public interface ResourceServerSetting {

    interface ResourceServerListner {
        void onChanged(ResourceServer newServer);
    }

    void changeServer(String serverId);

    void setListner(ResourceServerListner listner);
}
