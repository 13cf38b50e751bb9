/*
 * Keeps a fixed list of four resource servers and tracks the current one, starting from the id
 * saved in SettingsPrefs. One object backs both the read-only provider interface and the setting
 * interface, which switches servers and registers a change listener.
 */
package com.garmin.android.apps.picasso.resources.server;

import android.content.Context;

import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.util.ServerAddress;

import java.util.ArrayList;
import java.util.List;

public class DefaultResourceServerManager implements ResourceServerProvider, ResourceServerSetting {

    /**
     * Entry 0 is the fallback when no id has ever matched.
     */
    private final List<ResourceServer> mServers = new ArrayList<>();
    private ResourceServer mCurrentServer;
    private final SettingsPrefs mSettings;
    private ResourceServerListner mListner;

    /**
     * The servers and mSettings must be ready before changeServer runs. mListner is still null
     * here, so the stored id is neither written back nor reported.
     */
    DefaultResourceServerManager(final Context context) {
        mServers.add(makeServer("product", "Product Server", "https://static.cdn.example/com.garmin.picasso/ota/android"));
        mServers.add(makeServer("test", "C3-GIS Test Server", "http://10.127.8.40:3000/faceit/ota/android"));
        mServers.add(makeServer("devtest", "C3-GIS-Dev Test Server", "http://10.127.9.135:8887/faceit/ota/android"));
        mServers.add(makeServer("product_cn", "Product Server China", "https://static.cn.example/com.garmin.picasso/ota/android"));

        mSettings = SettingsPrefs.get(context);

        changeServer(mSettings.getResourceServerId());
    }

    @Override
    public List<ResourceServer> getAllServers() {
        return mServers;
    }

    @Override
    public ResourceServer getCurrentServer() {
        return mCurrentServer;
    }

    @Override
    public void changeServer(final String id) {
        for (final ResourceServer s : mServers) {
            if (s.id.equals(id)) {
                mCurrentServer = s;
                if (mListner != null) {
                    mSettings.setResourceServerId(mCurrentServer.id);
                    mListner.onChanged(mCurrentServer);
                }
                break;
            }
        }

        if (mCurrentServer == null) {
            mCurrentServer = mServers.get(0);
        }
    }

    @Override
    public void setListner(final ResourceServerListner listner) {
        mListner = listner;
    }

    private ResourceServer makeServer(final String id, final String name, final String url) {
        final ResourceServer target = new ResourceServer();
        target.id = id;
        target.name = name;
        target.url = ServerAddress.of(url);
        return target;
    }
}
