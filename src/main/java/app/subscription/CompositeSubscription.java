/*
 * Groups subscriptions so that one unsubscribe call reaches all of them, forwarding add,
 * isUnsubscribed and unsubscribe to a single SubscriptionList.
 */
package app.subscription;

import app.reactive.Subscription;
import app.util.SubscriptionList;

/**
 * Subscription that represents a group of Subscriptions that are unsubscribed together.
 */
public final class CompositeSubscription implements Subscription {

    public final SubscriptionList subscriptions = new SubscriptionList();

    public void add(final Subscription s) {
        // Null is rejected here with IllegalArgumentException before it reaches the list.
        if (s == null) {
            throw new IllegalArgumentException("Subscription can not be null");
        }
        subscriptions.add(s);
    }

    @Override
    public boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    @Override
    public void unsubscribe() {
        subscriptions.unsubscribe();
    }

}
