/*
 * Supplies the user cache dao from the IMModuleDatabase singleton, fetching it again on every
 * read.
 */
package com.ch999.imoa.common.model.repository

import com.ch999.imoa.common.model.user.IMModuleDatabase
import com.ch999.imoa.common.model.user.IMUserCacheDao

internal class IMUserCacheRepositoryImpl : IMUserCacheRepository {

    override val dao: IMUserCacheDao
        get() = IMModuleDatabase.instance.getUserDao()

}
