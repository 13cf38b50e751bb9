/*
 * Lists one radio row per distinct country code found in the device's available locales, sorted by
 * localized name. Picking a row switches the app's backend server. onCreate binds the views,
 * injects the four server fields and builds mData before the adapter reads it. onStart checks the
 * saved or locale-default country and scrolls to it, and onStop writes the checked country back to
 * SettingsPrefs. Tapping a row sets the server type and resource server, then closes the screen.
 */
package com.garmin.android.apps.picasso.ui.datacenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmin.android.apps.picasso.Picasso;
import com.garmin.android.apps.picasso.R;
import com.garmin.android.apps.picasso.data.prefs.SettingsPrefs;
import com.garmin.android.apps.picasso.data.server.ServerIntf;
import com.garmin.android.apps.picasso.data.server.ServerProviderIntf;
import com.garmin.android.apps.picasso.data.server.ServerSettingIntf;
import com.garmin.android.apps.picasso.resources.server.ResourceServer;
import com.garmin.android.apps.picasso.resources.server.ResourceServerProvider;
import com.garmin.android.apps.picasso.resources.server.ResourceServerSetting;
import com.garmin.android.apps.picasso.ui.base.DaggerActivity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class DataCenterActivity extends DaggerActivity implements AdapterView.OnItemClickListener {

	@BindView(R.id.country_list) ListView mCountryList;
	@BindView(R.id.toolbar) Toolbar mToolbar;

	ServerProviderIntf mServerProvider;
	ServerSettingIntf mServerSetting;
	ResourceServerProvider mResourceServerProvider;
	ResourceServerSetting mResourceServerSetting;
	private MyAdapter mAdapter;
	/**
	 * Index into mData of the checked row. It is -1 when the saved country is not in the list, and
	 * then onStop saves nothing.
	 */
	private int mSelectedPosition = -1;
	private List<String> mData = null;
	private String mDefaultCountry;
	private String mChinaLocaleCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_list);
		ButterKnife.bind(this);
		// Must run before anything uses the server fields. getData must run before setAdapter,
		// because the list calls getCount, which reads mData.
		initializeInjector();
		mAdapter = new MyAdapter(this);
		getData();
		mCountryList.setAdapter(mAdapter);
		mCountryList.setOnItemClickListener(this);
		setupViews();
	}

	@Override protected void onStart() {
		super.onStart();
		String selectedCountry = SettingsPrefs.get(this).getSelectedCountry();
		if (selectedCountry == null) {
			selectedCountry = mDefaultCountry;
		}
		mSelectedPosition = mData.indexOf(selectedCountry);
		// Example: for index 120, the list first jumps to row 70, so the smooth scroll below
		// covers about 50 rows instead of 120.
		if (mSelectedPosition > 50) {
			mCountryList.setSelection(mSelectedPosition - 50);
		}
		// Posted so it runs after the list has laid out its rows. With 10 visible children and
		// index 120, it targets row 129, which brings the selected row into view.
		mCountryList.post(new Runnable() {
			@Override
			public void run() {
				mCountryList.smoothScrollToPosition(mSelectedPosition - 1 + mCountryList.getChildCount());
			}
		});
	}

	@Override protected void onStop() {
		super.onStop();
		// Save last selected country
		if (mSelectedPosition >= 0) {
			SettingsPrefs.get(this).setSelectedCountry(mData.get(mSelectedPosition));
		}
	}

	private void initializeInjector() {
		DaggerDataCenterComponent.builder()
				.appComponent(((Picasso)getApplication()).getAppComponent())
				.build()
				.inject(this);
	}

	private void setupViews(){
		setSupportActionBar(mToolbar);
		mToolbar.setNavigationIcon(R.drawable.ic_action_back);
	}

	/**
	 * getItem and getItemId both return the position itself. Each row shows the country name in
	 * the current default language.
	 */
	class MyAdapter extends BaseAdapter {

		private LayoutInflater mInflater = null;
		Context mContext = null;

		MyAdapter(Context pContext) {
			mContext = pContext;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row is inflated only when no recycled view is passed in. Its two child views are
			// cached in a ViewHolder tag, so later binds skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.country_list_item, null);
				holder.rbut = (RadioButton) convertView.findViewById(R.id.radio_but);
				holder.serverName = (TextView)convertView.findViewById(R.id.server_name);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder)convertView.getTag();
			}
			Locale locale = new Locale(Locale.getDefault().getLanguage(), mData.get(position));
			holder.serverName.setText(locale.getDisplayCountry());
			// Set on every bind, because a recycled row keeps its previous checked state.
			holder.rbut.setChecked(mSelectedPosition == position);
			return convertView;
		}
	}

	static class ViewHolder {
		TextView serverName;
		RadioButton rbut;
	}

	/**
	 * Fills mData as a side effect. It also records the default country and the last locale
	 * country containing CN.
	 */
	private List<String> getData() {
		mData = new ArrayList<String>();
		Locale locales[] = Locale.getAvailableLocales();
		mDefaultCountry = Locale.getDefault().getCountry();
		for (int i = 0; i < locales.length; i++) {
			String contry = locales[i].getCountry();
			if (locales[i].getCountry().contains("CN")){
				mChinaLocaleCode = locales[i].getCountry();
			}
			// Locales without a country part give an empty string and are skipped. The contains
			// check keeps one entry per code; for example, en_US and es_US add US only once.
			if (contry != null && !contry.equals("")) {
				if (mData.contains(contry)) {
					continue;
				}
				mData.add(locales[i].getCountry());
			}
		}

		Collections.sort(mData, new DisplayCountryComparator());

		return mData;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mSelectedPosition = position; // Save selected position
		// Applies the currently saved server type first; the branch below then overwrites it with
		// PROD_CN or PROD.
		mServerSetting.switchServer(SettingsPrefs.get(this).getServerType());
	    	List<ResourceServer> servers = mResourceServerProvider.getAllServers();
		// Only the code held in mChinaLocaleCode selects PROD_CN and every server whose id contains
		// "_cn"; when several match, the last one applied stays.
		if (mData.get(position).equals(mChinaLocaleCode)) {
			SettingsPrefs.get(this).setServerType(ServerIntf.PROD_CN);
			mServerSetting.switchServer(SettingsPrefs.get(this).getServerType());
			for(ResourceServer server:servers){
				if ( server.id.contains("_cn")) {
					mResourceServerSetting.changeServer(server.id);
				}
			}
		}else {
			SettingsPrefs.get(this).setServerType(ServerIntf.PROD);
			mServerSetting.switchServer(SettingsPrefs.get(this).getServerType());
			for(ResourceServer server:servers){
				// Outside the China code, only a resource server whose id equals product is
				// applied. If none matches, the resource server is left unchanged.
				if ( server.id.equals("product")) {
					mResourceServerSetting.changeServer(server.id);
				}
			}
		}

		// Closes right after a pick; onStop then saves the choice through mSelectedPosition.
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Respond to the action bar's Up/Home button
		int id = item.getItemId();
		// The toolbar navigation icon arrives as android.R.id.home and is handled like the back
		// key.
		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class DisplayCountryComparator implements Comparator {

		@Override
		public int compare(Object o1, Object o2) {
			// Orders codes by their display names in the default language rather than by the
			// two-letter codes. A new Collator is fetched for each comparison.
			Collator collator = Collator.getInstance(Locale.getDefault());
			Locale lo1 = new Locale(Locale.getDefault().getLanguage(), o1.toString());
			Locale lo2 = new Locale(Locale.getDefault().getLanguage(), o2.toString());
			String s1 = lo1.getDisplayCountry();
			String s2 = lo2.getDisplayCountry();
			return collator.compare(s1,s2);
		}
	}
}
