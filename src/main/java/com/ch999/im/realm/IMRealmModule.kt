/*
 * Marks a Realm library module that covers every model class compiled into this library.
 */
package com.ch999.im.realm

import io.realm.annotations.RealmModule

@RealmModule(
    allClasses = true,
    library = true
)
class IMRealmModule
