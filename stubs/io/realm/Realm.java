// Stand-in for Realm Java (io.realm:realm-android-library): its core is a native library that cannot
// load on the host JVM. Objects live in memory, one store per configuration (by its name); queries
// compare the objects' field values. Only the members the app calls.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm implements Closeable {
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new ConcurrentHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> store;

    private Realm(RealmConfiguration configuration) {
        store = STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new ConcurrentHashMap<>());
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(defaultConfiguration);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, store.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>()));
    }

    /** Runs the transaction on this store; objects are kept as they are changed, there is no rollback. */
    public void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    /** Stores the object (it is its own managed copy here) and returns it. */
    public <E extends RealmObject> E copyToRealm(E object) {
        store.computeIfAbsent(object.getClass(), c -> new CopyOnWriteArrayList<>()).add(object);
        return object;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    @Override
    public void close() {
    }
}
