/*
 * Process-wide publish/subscribe hub keyed by integer event ids, usable only on the main thread.
 * Ids are handed out in declaration order from a counter that starts at 1, so AlbumsLoaded is 1
 * and DeviceStatusChanged is 8. Observers are kept per id in insertion order, and a post calls
 * each of them synchronously. During a post, removal nulls the observer's slot instead of
 * shrinking the list, and the nulls are swept when the outermost post ends. This keeps index-based
 * iteration valid even when an observer removes itself or others.
 */
package com.garmin.android.apps.picasso;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Broadcasts notifications to interested parties
 */
public class NotificationCenter {
	public interface NotificationCenterDelegate {
		void onReceivedNotification(int aId, Object... aArgs);
	}

	/**
	 * Next id to hand out; it holds 9 once the class has been initialised.
	 */
	private static int mTotalEvents = 1;

	public static final int AlbumsLoaded = mTotalEvents++;
	public static final int ProjectsLoaded = mTotalEvents++;
	public static final int ProjectRemoved = mTotalEvents++;
	public static final int ProjectUpdated = mTotalEvents++;
	public static final int ProjectAdded = mTotalEvents++;
	public static final int NetworkConnectionState = mTotalEvents++;
	public static final int LocaleChanged = mTotalEvents++;
	public static final int DeviceStatusChanged = mTotalEvents++;

	/**
	 * Depth of nested posts, since a delegate may post from inside onReceivedNotification.
	 */
	private int mBroadCasting = 0;
	private SparseArray<ArrayList<Object>> mObservers = new SparseArray<>();

	private static volatile NotificationCenter Instance = null;
	/**
	 * Double-checked locking; the volatile field makes the created instance visible to every
	 * thread.
	 */
	public static NotificationCenter getInstance() {
		NotificationCenter localInstance = Instance;
		if (localInstance == null) {
			synchronized (NotificationCenter.class) {
				localInstance = Instance;
				if (localInstance == null) {
					Instance = localInstance = new NotificationCenter();
				}
			}
		}
		return localInstance;
	}

	public void addObserver(Object aObserver, int aId) {
		// Registration is compared against the looper thread of Picasso.getHandler(), which is
		// what keeps the unsynchronised lists consistent.
		if (Thread.currentThread() != Picasso.getHandler().getLooper().getThread()) {
			throw new RuntimeException("addObserver only allowed from main thread");
		}

		ArrayList<Object> objects = mObservers.get(aId);
		if (objects == null) {
			mObservers.put(aId, (objects = new ArrayList<>()));
		}
		// Duplicate adds are ignored, so an observer is called at most once per post of an id.
		if (objects.contains(aObserver)) {
			return;
		}
		objects.add(aObserver);
	}

	public void removeObserver(Object aObserver, int aId) {
		if (Thread.currentThread() != Picasso.getHandler().getLooper().getThread()) {
			throw new RuntimeException("removeObserver only allowed from main thread");
		}

		ArrayList<Object> objects = mObservers.get(aId);
		if (objects != null) {
			// Mid-post, the slot is nulled so the running loop's indices stay valid;
			// postNotificationInternal skips the null and sweeps it later.
			if (mBroadCasting != 0) {
				int index = objects.indexOf(aObserver);
				if (index >= 0) {
					objects.set(index, null);
				}
			} else {
				objects.remove(aObserver);
			}
		}
	}

	public void postNotification(int aId, Object... aArgs) {

		if (Thread.currentThread() != Picasso.getHandler().getLooper().getThread()) {
			throw new RuntimeException("postNotification Only allowed from main thread");
		}

		postNotificationInternal(aId, aArgs);
	}

	@SuppressWarnings("ForLoopReplaceableByForEach")
	private void postNotificationInternal(int aId, Object... aArgs) {

		mBroadCasting++;
		ArrayList<Object> theObjects = mObservers.get(aId);

		if (theObjects != null && !theObjects.isEmpty()) {
			// size() is read on every pass, so observers added during a post are also called in
			// that same post.
			for (int i = 0; i < theObjects.size(); i++) {
				NotificationCenterDelegate theDelegate = (NotificationCenterDelegate) theObjects.get(i);
				if (theDelegate != null) {
					theDelegate.onReceivedNotification(aId, aArgs);
				}
			}
		}

		mBroadCasting--;
		// Only the outermost post sweeps, and only this id's list; nulls left in other ids' lists
		// stay until their own next post.
		if (mBroadCasting == 0 && theObjects != null) {
			theObjects.removeAll(Collections.singleton(null));
		}
	}
}
