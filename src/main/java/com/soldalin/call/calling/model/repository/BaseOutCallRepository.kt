/*
 * Contract for repositories that take parameter maps and return Result: getEnum loads
 * CallEnumData, and getList loads a PageResult page of T.
 */
package com.soldalin.call.calling.model.repository

import net.ellazo.ApiConfig
import com.soldalin.call.calling.model.data.CallEnumData
import paging.PageResult

abstract class BaseOutCallRepository<T> : ApiConfig() {
    abstract suspend fun getEnum(params: Map<String, Any?>): Result<CallEnumData>
    abstract suspend fun getList(params: Map<String, Any?>): Result<PageResult<T>>
}
