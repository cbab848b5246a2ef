/*
 * Keeps a set of subscriptions, guarded by the object's lock, that are unsubscribed together. add
 * and remove take the lock to change a HashSet that is created lazily. unsubscribe sets the
 * volatile flag and detaches the set under the lock, then unsubscribes every member outside it.
 * Once the flag is set, a newly added subscription is unsubscribed at once instead of being
 * stored.
 */
package app.subscription;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.errors.Exceptions;
import app.reactive.Subscription;

// Holds a Set of Subscription objects
public final class SubscriptionSet implements Subscription {

    /**
     * This class only ever sets it to true; volatile lets add, remove and unsubscribe test it
     * without the lock before checking it again inside.
     */
    public volatile boolean unsubscribed;
    // Holds a list of subscriptions to be unsubscribed. Lazily initialized.
    public Set<Subscription> subscriptions;

    /**
     * Unsubscribes each member even when earlier ones throw. It collects the throwables and passes
     * the list, or null when none failed, to Exceptions.throwIfAny.
     */
    public static void unsubscribeAll(Collection<Subscription> subscriptions) {
        if (subscriptions == null) {
            return;
        }
        List<Throwable> es = null;
        for (Subscription s : subscriptions) {
            try {
                s.unsubscribe();
            } catch (Throwable e) {
                if (es == null) {
                    es = new ArrayList<Throwable>();
                }
                es.add(e);
            }
        }
        Exceptions.throwIfAny(es);
    }

    public void add(Subscription s) {
        // A subscription that is already unsubscribed is not stored; a null argument fails here
        // with NullPointerException.
        if (s.isUnsubscribed()) {
            return;
        }
        if (!unsubscribed) {
            synchronized (this) {
                if (!unsubscribed) {
                    if (subscriptions == null) {
                        subscriptions = new HashSet<Subscription>(4);
                    }
                    subscriptions.add(s);
                    return;
                }
            }
        }
        // call after leaving the synchronized block so we're not holding a lock while executing this
        s.unsubscribe();
    }

    public void remove(Subscription s) {
        if (unsubscribed) {
            return;
        }
        boolean found;
        synchronized (this) {
            if (unsubscribed || subscriptions == null) {
                return;
            }
            // Only a subscription that was in the set gets unsubscribed, and a HashSet holds equal
            // ones once, so removing the same one twice unsubscribes it once.
            found = subscriptions.remove(s);
        }
        if (found) {
            // unsubscribe without holding the lock
            s.unsubscribe();
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }

    @Override
    public void unsubscribe() {
        if (!unsubscribed) {

            Collection<Subscription> unsub = null;
            synchronized (this) {
                if (unsubscribed) {
                    return;
                }
                unsubscribed = true;
                if (subscriptions != null) {
                    unsub = subscriptions;
                    subscriptions = null;
                }
            }

            unsubscribeAll(unsub);
        }
    }
}
