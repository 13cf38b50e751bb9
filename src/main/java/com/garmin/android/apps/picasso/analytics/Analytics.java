package com.garmin.android.apps.picasso.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Class containing simple objects representing various elements in analytics
 * tracking.
 * 
 */
public class Analytics {

	/**
	 * Each call returns a new builder with its own empty map, so messages started separately never
	 * share keys.
	 */
	public static Builder messageBuilder() {
		return new Builder();
	}

	/**
	 * Event code holding names for various events that are tracked with
	 * analytics.
	 * 
	 */
	public static class Event {

		/** Used when a new project is added. */
		public static final String ADD_PROJECT = "add_project";

		/** Used when an already existing project is edited. */
		public static final String EDIT_PROJECT = "edit_project";

		/** Used when a project is sent. */
		public static final String SEND_PROJECT = "send_project";

		protected Event() {
			// prevent instantiation of constants
		}

	}

	/**
	 * Event code holding names for various keys that are added to an analytics
	 * event.
	 * 
	 */
	public static class Param {

		/** Name of parameter indicating value that has changed. */
		public static final String VALUE = "value";

		/** Name of parameter indicating the target device. */
		public static final String DEVICE_ID = "device_id";

		/** Name of parameter indicating the clock type being used. */
		public static final String CLOCK_TYPE = "clock_type";

		/**
		 * Name of parameter indicating the position of the clock on the
		 * face.
		 */
		public static final String CLOCK_POSITION = "clock_position";

		/** Name of parameter indicating the result of an attempted action. */
		public static final String SEND_RESULT = "result";

		protected Param() {
			// prevent instantiation of constants
		}

	}

	/**
	 * Custom message holding arbitrary data, to be passed along to an analytics
	 * provider.
	 * 
	 */
	public static class EventMessage {

		Map<String, String> mMap;

		EventMessage(Builder aBuilder) {
			// The message keeps the builder's own map rather than a copy, so a putString on the
			// builder after build() also changes every message that builder has already built.
			this.mMap = aBuilder.mKeyValueMap;
		}

		/**
		 * Tests if a given key is part of this message.
		 * 
		 * @param aKey
		 *            Key to be tested
		 * @return <code>true</code> if this key exists in the message
		 */
		boolean containsKey(String aKey) {
			// The null guard lets this return false instead of throwing; keySet() and getString()
			// read mMap without such a check.
			return (mMap != null && mMap.containsKey(aKey));
		}

		public Set<String> keySet() {
			return mMap.keySet();
		}

		/**
		 * Gets the string value stored at the given key. This method may return
		 * <code>null</code>.
		 * 
		 * @param aKey
		 *            Key being used
		 * @return String value stored at key, or <code>null</code> if it does
		 *         not exist.
		 */
		@Nullable
		String getString(String aKey) {
			return mMap.get(aKey);
		}

		/**
		 * Gets the string value stored at the given key, or the default value if
		 * the key does not exist.
		 * 
		 * @param aKey
		 *            Key being used
		 * @param aDefaultValue
		 *            Value to return if no value stored at the key
		 * @return String value stored at key, or default value if not existing.
		 */
		@NonNull
		String getString(String aKey, @NonNull String aDefaultValue) {
			// The default applies only when the key is absent or mapped to null; any non-null
			// stored value wins. Guava's firstNonNull throws a NullPointerException if the default
			// is null too.
			return MoreObjects.firstNonNull(getString(aKey), aDefaultValue);
		}
	}

	public static final class Builder {

		/**
		 * A repeated key overwrites the earlier value; HashMap accepts null keys and values.
		 */
		HashMap<String, String> mKeyValueMap = Maps.newHashMap();

		/**
		 * Private so that messages can only be started through Analytics.messageBuilder().
		 */
		private Builder() {
			// prevent instantiation by classes outside of this one
		}

		public Builder putString(String aKey, String aValue) {
			mKeyValueMap.put(aKey, aValue);
			return this;
		}

		public EventMessage build() {
			return new EventMessage(this);
		}
	}
}
