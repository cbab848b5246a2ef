package app.subscription;

import app.reactive.Subscription;

public final class Subscriptions {

    /** A {@link Subscription} implementation that does nothing. */
    public static final Unsubscribed EMPTY = new Unsubscribed();

    /**
     * Return a {@link Subscription} that does nothing.
     */
    public static Subscription empty() {
        // A shared instance: it always reports unsubscribed and unsubscribe does nothing, so it
        // can be returned any number of times.
        return EMPTY;
    }

    public static final class Unsubscribed implements Subscription {

        @Override
        public boolean isUnsubscribed() {
            return true;
        }

        @Override
        public void unsubscribe() {
        }
    }

}
