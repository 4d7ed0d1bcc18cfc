/*
 * Routes integer-keyed events to registered observers, and every broadcastState call delivers them
 * on the main thread. Observers are held weakly in one StateObserverGroup per state value inside
 * mStateList. registerStateObserver finds or creates the group, and unregisterStateObserver
 * removes the observer from it. broadcastState notifies the matching group at once when already on
 * the main thread, or posts a Message to mHandler so broadcastStateViaHandler runs there later.
 * Locks nest: the mStateList monitor is taken first, then the group's own monitor inside its
 * synchronized methods, and groups are never removed once created.
 */
package com.nearme.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.heytap.cdo.component.annotation.RouterService;
import com.nearme.common.util.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of a EventBus, it would broad messages that the observers
 * care about.
 *
 * 
 */
@RouterService(interfaces = IEventBus.class)
public final class EventBusImpl implements IEventBus {


    /**
     * The list of observers.
     */
    private final List<StateObserverGroup> mStateList = new ArrayList<StateObserverGroup>();


    /**
     * Bound to the main looper, so a message sent from any background thread is handled on the
     * main thread; msg.what carries the state and msg.obj the optional parameter.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            broadcastStateViaHandler(msg.what, msg.obj);
            super.handleMessage(msg);
        }
    };


    /**
     * Finds the group for state and notifies it with param; when no group exists for that state
     * the broadcast is simply dropped.
     */
    private void broadcastStateViaHandler(final int state, Object param) {
        synchronized (this.mStateList) {
            // Any exception during lookup or notification is swallowed here, so a broadcast never
            // throws back to the caller; observer exceptions are already caught and printed inside
            // notifyObservers.
            try {
                final Iterator<StateObserverGroup> iter = this.mStateList.iterator();
                while (iter.hasNext()) {
                    final StateObserverGroup group = iter.next();
                    if (group.getState() == state) {
                        group.notifyObservers(param);
                        // Stopping at the first match is enough because registerStateObserver,
                        // under the same lock, creates at most one group per state.
                        break;
                    }
                }
            } catch (Exception e) {

            }
        }

    }


    @Override
    public void broadcastState(final int state) {
        // Delegates with a null parameter, which observers then receive as param.
        broadcastState(state, null);
    }

    @Override
    public void registerStateObserver(final IEventObserver observer, final int state) {
        // A null observer is ignored, so no empty group is created for state.
        if (null == observer) {
            return;
        }

        // Search and creation share one lock, so two threads registering the same new state cannot
        // create two groups for it.
        synchronized (this.mStateList) {
            for (StateObserverGroup group : this.mStateList) {
                if (group.getState() == state) {
                    group.addObserver(observer);
                    return;
                }
            }
            final StateObserverGroup group = new StateObserverGroup(state);
            group.addObserver(observer);
            this.mStateList.add(group);
        }
    }

    @Override
    public void unregisterStateObserver(final IEventObserver observer, final int state) {
        // Only the group for state is touched; the same observer registered under other states
        // stays there, and an unknown state is a no-op.
        synchronized (this.mStateList) {
            for (StateObserverGroup group : this.mStateList) {
                if (group.getState() == state) {
                    group.removeObserver(observer);
                    break;
                }
            }
        }

    }

    @Override
    public void broadcastState(final int state, Object param) {
        // On the main thread observers run synchronously before this returns; from any other
        // thread delivery happens later on the main thread, after this method has returned.
        if (ThreadUtils.isMainThread()) {
            broadcastStateViaHandler(state, param);
        } else {
            // Message.obtain takes a message from the shared pool rather than allocating a new
            // one.
            Message msg = Message.obtain();
            msg.what = state;
            msg.obj = param;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Holds the observers of one state as weak references, so registering does not keep an
     * observer alive; entries whose referent was collected are pruned lazily during notify and
     * remove.
     */
    private class StateObserverGroup {

        public StateObserverGroup(int state) {
            super();
            this.state = state;
            this.observers = new ArrayList<WeakReference<IEventObserver>>();
        }

        /**
         * The state .
         */
        private final int state;
        /**
         * The list of observers.
         */
        private final List<WeakReference<IEventObserver>> observers;

        /**
         * Adds the specified observer.
         *
         * @param observer the observer
         */
        public synchronized void addObserver(final IEventObserver observer) {
            if (null == observer) {
                return;
            }

            // 对非空的判断
            if (this.observers.size() > 0) {
                // Duplicates are detected by identity, so the same instance registered twice is
                // stored and notified once, while an equal but distinct instance is still added.
                for (int i = 0; i < this.observers.size(); i++) {
                    WeakReference<IEventObserver> reference = this.observers.get(i);
                    if (reference != null && reference.get() == observer) {
                        return;
                    }
                }
            }
            this.observers.add(new WeakReference<IEventObserver>(observer));
        }

        /**
         * Returns the state of this group.
         */
        public int getState(){
            return this.state;
        }

        /**
         * Notifies all the observers.
         */
        public synchronized void notifyObservers(Object param) {

            for (int i = 0; i < this.observers.size(); i++) {
                final WeakReference<IEventObserver> reference = this.observers.get(i);

                if (reference == null) {
                    continue;
                }

                final IEventObserver observerWeReallyNeed = reference.get();
                if (observerWeReallyNeed != null) {
                    try {
                        observerWeReallyNeed.onEventRecieved(state, param);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The referent was collected, so the entry is removed and i is stepped back so
                    // the element shifted into slot i is not skipped: with [A, dead, B], i=1
                    // removes dead, i drops to 0, the loop raises it to 1 and reaches B.
                    this.observers.remove(i--);
                }
            }
        }

        /**
         * Remove the specified observer.
         *
         * @param observer the observer
         */
        public synchronized void removeObserver(final IEventObserver observer) {
            for (int i = 0; i < this.observers.size(); i++) {
                final WeakReference<IEventObserver> reference = this.observers.get(i);

                if (reference == null) {
                    continue;
                }

                final IEventObserver observerWeReallyNeed = reference.get();
                // Matches by identity or equals and also drops every cleared reference it passes,
                // so all entries matching observer are removed, not only the first.
                if (observerWeReallyNeed == null || observerWeReallyNeed == observer || observerWeReallyNeed.equals(observer)) {
                    this.observers.remove(i--);
                }
            }
        }

    }

}
