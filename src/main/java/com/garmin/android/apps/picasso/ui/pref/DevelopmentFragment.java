/*
 * Developer settings screen that shows build and account details, picks the API server environment
 * and the resource server, opens the log viewer and resets DataUpdateService. onCreate inflates
 * the preference XML, injects dependencies through DaggerPrefsComponent, fills in summaries and
 * wires click handling. onPreferenceClick either opens a single-choice dialog or acts directly,
 * depending on which preference was tapped. An API server choice is only stored through
 * SettingsPrefs and is applied in onServerChanged while the fragment is resumed. A resource server
 * is changed directly and reported back through mResourceServerListner until onDestroy clears it.
 */
package com.garmin.android.apps.picasso.ui.pref;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.GarminConnectPrefs;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.paths.Paths;
import com.garmin.android.apps.picasso.resources.server.ResourceServer;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.resources.update.DataUpdateService;
import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.List;

import javax.inject.Inject;

public class DevelopmentFragment
        extends PreferenceFragment
        implements Preference.OnPreferenceClickListener, SettingsPrefs.SettingsStatusListener {
    public static final String TAG = "DevelopmentFragment";
    private static final String KEY_SERVER = "server";
    private static final String KEY_RESOURCE_SERVER = "resource_server";
    private static final String KEY_USER = "user";
    private static final String KEY_BUILD_NUMBER = "build_number";
    private static final String KEY_VERSION_CODE = "version_code";
    private static final String KEY_HASH = "git_hash";
    private static final String KEY_COMMIT_COUNT = "git_commit_count";
    private static final String KEY_BUILD_DATE = "build_date";
    private static final String KEY_APP_LOG = "app_log";
    private static final String KEY_CLEAR_OTA = "clear_ota";
    /**
     * Two-way map between server type codes and display labels. The forward side names the current
     * server, and the inverse side turns a picked label back into a type. Labels must stay unique,
     * because a BiMap rejects a value that is already bound to another key.
     */
    private final BiMap<Integer, String> mServerTypes = HashBiMap.create();

    @Inject
    ServerProviderIntf mServerProvider;
    @Inject
    ServerSettingIntf mServerSetting;
    @Inject
    ResourceServerProvider mResourceServerProvider;
    @Inject
    ResourceServerSetting mResourceServerSetting;
    @Inject
    Paths mPaths;
    @Inject
    DataUpdateService mDataUpdateService;

    private SettingsPrefs mSettingsPrefs;

    private Preference mServerPreference;
    private Preference mResourceServerPreference;
    private Preference mLogPreference;
    private Preference mClearOtaPreference;

    public static DevelopmentFragment newInstance() {
        return new DevelopmentFragment();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.development_prefs);

        // Injection must run before the lines below, which read mServerProvider and
        // mResourceServerProvider.
        DaggerPrefsComponent.builder()
                .appComponent(((Picasso) getActivity().getApplication()).getAppComponent()).build()
                .inject(this);

        // Build details are fixed literals here, not values read at runtime. Each key must exist
        // in development_prefs, since findPreference returns null for an unknown key and
        // setSummary would then throw.
        findPreference("build_number").setSummary(String.valueOf(200L));
        findPreference("version_code").setSummary(String.valueOf(200));
        findPreference("git_hash").setSummary("9ab86c52dbff7fb13e63518bdd7c091e9ff4db89");
        findPreference("git_commit_count").setSummary(String.valueOf(419L));
        findPreference(KEY_BUILD_DATE).setSummary("2019-04-11 14:44:53");

        mLogPreference = findPreference(KEY_APP_LOG);
        mLogPreference.setOnPreferenceClickListener(this);

        GarminConnectPrefs prefs = GarminConnectPrefs.get(getActivity());
        // A logged-in account shows as display name and profile id joined by a hyphen; otherwise
        // the summary reads N/A.
        String user = prefs.isLoggedIn() ? prefs.getDisplayName() + "-" + prefs.getProfileId() : "N/A";
        findPreference(KEY_USER).setSummary(user);

        mServerPreference = findPreference(KEY_SERVER);
        mServerPreference.setSummary(convertServerTypeToString(mServerProvider.getCurrentServer().getServerType()));
        mServerPreference.setOnPreferenceClickListener(this);

        mResourceServerPreference = findPreference(KEY_RESOURCE_SERVER);
        mResourceServerPreference.setSummary(mResourceServerProvider.getCurrentServer().url);
        mResourceServerPreference.setOnPreferenceClickListener(this);
        // The listener refreshes the summary and shows a toast on each resource server change, and
        // onDestroy removes it again.
        mResourceServerSetting.setListner(mResourceServerListner);

        mClearOtaPreference = findPreference(KEY_CLEAR_OTA);
        mClearOtaPreference.setOnPreferenceClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mResourceServerSetting.setListner(null);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads assign the same SettingsPrefs, so running either or both leaves
        // the field ready for onResume and the server dialog.
        mSettingsPrefs = SettingsPrefs.get(context);
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mSettingsPrefs = SettingsPrefs.get(activity);
    }

    public void onResume() {
        super.onResume();
        // The listener is registered only between onResume and onPause, so server changes made
        // while this screen is hidden are not applied by this fragment.
        mSettingsPrefs.addSettingsStatusListener(this);
    }

    public void onPause() {
        super.onPause();
        mSettingsPrefs.removeSettingsStatusListener(this);
    }

    public boolean onPreferenceClick(Preference preference) {
        if (preference == mServerPreference) {
            // Builds the dialog labels by mapping each server's type to its label. Servers with an
            // unmapped type yield null and are dropped.
            List servers = Lists
                    .newArrayList(Iterables
                            .filter(Iterables
                                            .transform(mServerProvider.getAllServers(),
                                                    new Function<ServerIntf, String>() {
                                                        public String apply(ServerIntf input) {
                                                            return convertServerTypeToString(input.getServerType());
                                                        }
                                                    }),
                                    Predicates.notNull()));
            final CharSequence[] theChoice = (CharSequence[]) servers.toArray(new CharSequence[servers.size()]);
            // If the current server's type has no label, the lookup gives null, indexOf returns -1
            // and the dialog opens with nothing checked.
            int index = servers.indexOf(convertServerTypeToString(mServerProvider.getCurrentServer().getServerType()));
            (new AlertDialog.Builder(this.getActivity(), R.style.AppCompatAlertDialogStyle))
                    .setTitle("Server Environment")
                    .setSingleChoiceItems(theChoice, index, new android.content.DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Maps the picked label back to its type code. Only the stored setting
                            // changes here; switchServer is called from onServerChanged.
                            if (DevelopmentFragment.this.mServerTypes.inverse()
                                    .containsKey(theChoice[which])) {
                                DevelopmentFragment.this.mSettingsPrefs
                                        .setServerType(DevelopmentFragment.this.mServerTypes.inverse()
                                                .get(theChoice[which]));
                            }

                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (preference == mResourceServerPreference) {
            ResourceServer currentServer = mResourceServerProvider.getCurrentServer();
            final List<ResourceServer> resourceServers = mResourceServerProvider.getAllServers();
            String[] serverNames = new String[resourceServers.size()];
            int selectedServer = 0;

            for (int i = 0; i < serverNames.length; ++i) {
                serverNames[i] = resourceServers.get(i).name;
                // The current server is matched by reference rather than equality. If nothing
                // matches, the first entry stays checked.
                if (currentServer == resourceServers.get(i)) {
                    selectedServer = i;
                }
            }

            android.content.DialogInterface.OnClickListener listener = new android.content.DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DevelopmentFragment.this.mResourceServerSetting
                            .changeServer((resourceServers.get(which)).id);
                    dialog.dismiss();
                }
            };

            (new AlertDialog.Builder(getActivity(),
                    R.style.AppCompatAlertDialogStyle)).setTitle("Resource Servers")
                    .setSingleChoiceItems(serverNames, selectedServer, listener).show();
        } else if (preference == mLogPreference) {
            startActivity(new Intent(getActivity(), AppLogViewerActivity.class));
        } else if (preference == mClearOtaPreference) {
            mDataUpdateService.reset();
            Toast.makeText(getActivity(), "clear local ota successfully", Toast.LENGTH_SHORT).show();
        }

        // Returns false for every click, including those handled above, so none is reported as
        // consumed.
        return false;
    }

    public void onServerChanged(int server) {
        // Applies the new type, then reads the current server back from mServerProvider so the
        // summary and the toast show what the provider now reports.
        mServerSetting.switchServer(server);
        ServerIntf currentServer = mServerProvider.getCurrentServer();
        mServerPreference.setSummary(convertServerTypeToString(currentServer.getServerType()));
        Toast.makeText(getActivity(), serverString(currentServer), Toast.LENGTH_SHORT).show();
    }

    private String convertServerTypeToString(int serverType) {
        // Returns null for a type missing from mServerTypes, in which case serverString prints the
        // text null before the base URL.
        return mServerTypes.containsKey(serverType) ? mServerTypes.get(serverType) : null;
    }

    private String serverString(ServerIntf server) {
        return convertServerTypeToString(server.getServerType()) + "\n" + server.getPicassoBaseUrl();
    }

    @Override
    public void onDeveloperModeChanged(boolean b) {

    }

    private ResourceServerSetting.ResourceServerListner mResourceServerListner = new ResourceServerSetting.ResourceServerListner() {
        @Override
        public void onChanged(ResourceServer server) {
            // Shows the new server's url both as the preference summary and in a toast.
            mResourceServerPreference.setSummary(server.url);
            Toast.makeText(getActivity(), server.url, Toast.LENGTH_SHORT).show();
        }
    };

    {
        // Runs during construction, so every label is present before onCreate first converts a
        // server type.
        this.mServerTypes.put(Integer.valueOf(ServerIntf.PROD), "PROD");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.TEST), "TEST");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.STAGE), "STAGE");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.DEV_PROD), "PROD(DEV)");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.DEV_TEST), "TEST(DEV)");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.PROD_CN), "PROD_CN");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.TEST_CN), "TEST_CN");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.STAGE_CN), "STAGE_CN");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.DEV_PROD_CN), "PROD_CN(DEV)");
        this.mServerTypes.put(Integer.valueOf(ServerIntf.DEV_TEST_CN), "TEST_CN(DEV)");
    }
}
