/*
 * Runs project migration and reports it through a listener: onPrepare once, onProjectUpgraded per
 * project, then onAllProjectUpgraded.
 */
package com.garmin.android.apps.picasso.data.upgrade;

import java.util.UUID;

public interface ProjectUpgradeServiceIntf
{
    void upgrade( Listner listner);

    boolean isUpgradeAvailable();

    public interface Listner
    {
        void onPrepare( int numOfProjects );

        void onProjectUpgraded( UUID uuid, boolean succeded );

        void onAllProjectUpgraded();
    }
}
