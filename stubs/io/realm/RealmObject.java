// Stand-in for Realm Java's RealmObject (see Realm.java): the base of the app's stored classes.
package io.realm;

public abstract class RealmObject {
}
