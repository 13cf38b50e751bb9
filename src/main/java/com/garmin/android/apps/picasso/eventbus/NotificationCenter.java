package com.garmin.android.apps.picasso.eventbus;

import android.util.SparseArray;

import com.garmin.android.apps.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("javadoc")
public class NotificationCenter {

  private SparseArray<ArrayList<Object>> mObservers = new SparseArray<>();
  private int mBroadCasting = 0;

  /** Singleton pointer to instance */
  private static volatile NotificationCenter Instance = null;

  /**
   * Ids come from this counter in declaration order, so it must stay above the constants:
   * AlbumsLoaded is 1 and ExternalResourceUpdated is 9. Reordering or inserting constants
   * renumbers every later id.
   */
  private static int mTotalEvents = 1;

  public static final int AlbumsLoaded = mTotalEvents++;

  public static final int ProjectRemoved = mTotalEvents++;

  public static final int ProjectUpdated = mTotalEvents++;

  public static final int ProjectAdded = mTotalEvents++;

  public static final int NetworkConnectionState = mTotalEvents++;

  public static final int LocaleChanged = mTotalEvents++;

  public static final int DeviceStatusChanged = mTotalEvents++;

  public static final int ProjectUpgraded = mTotalEvents++;

  public static final int ExternalResourceUpdated = mTotalEvents++;


  /**
   * Static method for getting instance of NotificationCenter
   * @return instance
   */
  public static NotificationCenter getInstance() {
    // Double-checked locking: the volatile field is read once on the fast path, and only the first
    // callers lock.
    NotificationCenter localInstance = Instance;
    if (localInstance == null) {
      synchronized(NotificationCenter.class) {
        localInstance = Instance;
        if (localInstance == null) {
          Instance = localInstance = new NotificationCenter();
        }
      }
    }
    return localInstance;
  }

  /**
   * Adds an observer to be notified from the event
   */
  public void addObserver(final Object observer, final int id) {

    // The observer lists are not synchronized, so every access is confined to the handler's looper
    // thread.
    if (Thread.currentThread() != Picasso.getHandler().getLooper().getThread()) {
      throw new RuntimeException("addObserver only allowed from main thread");
    }
    ArrayList<Object> objects = mObservers.get(id);
    if (objects == null) {
      mObservers.put(id, (objects = new ArrayList<>()));
    }
    // Adding the same observer twice for an id has no effect, so it is notified once per post.
    if (objects.contains(observer)) {
      return;
    }
    objects.add(observer);
  }

  /**
   * Removes an observer
   */
  public void removeObserver(final Object observer, final int id) {

    if (Thread.currentThread() != Picasso.getHandler().getLooper().getThread()) {
      throw new RuntimeException("removeObserver only allowed from main thread");
    }
    final ArrayList<Object> objects = mObservers.get(id);
    if (objects != null) {
      if (mBroadCasting != 0) {
        // During a broadcast the slot is emptied, not removed, so no later observer shifts past
        // the loop's index.
        final int index = objects.indexOf(observer);
        if (index >= 0) {
          objects.set(index, null);
        }
      } else {
        objects.remove(observer);
      }
    }
  }

  /**
   * Variadic function to post notifications; only allowed from the main thread
   */
  public void postNotification(final int id, final Object ... args) {

    if (Thread.currentThread() != Picasso.getHandler().getLooper().getThread()) {
      throw new RuntimeException("postNotification Only allowed from main thread");
    }
    postNotificationInternal(id, args);
  }

  /**
   * Dispatches the notification to all observers registered for the id
   */
  private void postNotificationInternal(final int id, final Object ... args) {

    mBroadCasting++;
    final ArrayList<Object> objects = mObservers.get(id);

    if (objects != null && !objects.isEmpty()) {
      //iterate over the observer list dispatching the notification
      for (int a = 0; a < objects.size(); a++) {
        final Object obj = objects.get(a);
        if (obj != null) {
          ((NotificationCenterDelegate)obj).onReceivedNotification(id, args);
        }
      }
    }
    mBroadCasting--;
    if (mBroadCasting == 0 && objects != null) {
      objects.removeAll(Collections.singleton(null));
    }
  }

  /**
   * Notification delegate interface.
   * Objects implementing this interface get the notifications posted
   * for the ids they are registered for
   */
  public interface NotificationCenterDelegate {
    /**
     * Called when a notification is received
     */
    void onReceivedNotification(int id, Object ... args);
  }
}
