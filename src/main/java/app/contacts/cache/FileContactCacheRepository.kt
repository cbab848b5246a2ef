/*
 * Serves contacts data (department tree, users and department search) from a locally cached
 * protobuf response; live department and user details come over HTTP. setKey asks versionChecker
 * for data, and onLoadData queues each response on a single-thread executor. There, applyResponse
 * either replaces the stored response (full) or merges it into the current one through
 * departTreeBuilder, then persists it via protoStore and drops the cached tree. Reads go through
 * getResponse and getDepartTree, which lazily fill two volatile fields under the instance lock.
 * The observe methods run on the same executor, so they are ordered with updates, and post results
 * to the main thread; the suspend loaders run on Dispatchers.IO instead.
 */
package app.contacts.cache

import app.common.AppConfig
import app.contacts.config.ContactCacheConfig
import app.contacts4.ContactsCacheMapper
import app.contacts4.ContactsPageSource
import app.contacts4.DepartViewState
import app.contacts4.DepartmentInfoHolder
import app.contacts4.DetailSource
import app.contacts4.HasDepartId
import app.contacts4.SearchResultSource
import app.contacts4.UserBlockHolder
import app.contacts4.UserDetailResult
import app.contacts2.SelectableItem
import app.net.callback.NoOpCallback
import app.util5.getInt
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartTreeData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheDepartUserListData
import com.ch999.soldalin.contacts.cache.model.data.ContactCacheProtobufData
import com.ch999.soldalin.contacts.common.model.data.ContactsUserData
import com.ch999.soldalin.contacts.list.model.data.ContactsDepartmentInfoData
import com.ch999.soldalin.contacts.list.model.data.ContactsUserBlockData
import com.ch999.lib.common.provider.JiujiContextProvider
import contacts.ContactPermissionManager
import executor2.AppExecutor
import http.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import request.HttpRequest
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FileContactCacheRepository : ContactsRepository2 {
    companion object {

        /**
         * Runs on the executor thread. A full response replaces the stored data outright; a
         * partial one is merged against the current data. A null from mergeData means nothing
         * changed, so nothing is saved and the cached tree stays valid. In debug mode, files are
         * written under the response's lv and under "all" for the current data.
         */
        private fun applyResponse(
            response: ContactCacheProtobufData.Response,
            repository: FileContactCacheRepository,
        ) {
            if (response.full) {
                ContactCacheConfig.log("全量更新，写入数据")
                repository.saveResponse(response)
            } else {
                // getResponse() may be data read from protoStore, or an empty Response when
                // nothing was ever stored, so a partial update can be merged before any full one
                // has arrived.
                val newResponse = repository.departTreeBuilder.mergeData(
                    repository.getResponse(),
                    response
                )
                if (newResponse != null) {
                    ContactCacheConfig.log("非全量更新，已更新数据")
                    repository.saveResponse(newResponse)
                } else {
                    ContactCacheConfig.log("非全量更新，数据无更新")
                }

                // Only a partial response is dumped and summarised here, with its deletion counts;
                // a full one is covered by the current-data block below, because it is already the
                // saved response.
                if (ContactCacheConfig.isDebug()) {
                    ContactCacheConfig.log("本次加载数据：")
                    repository.logResponseSummary(response, full = true)
                    repository.saveToFile(response)
                }

            }

            if (ContactCacheConfig.isDebug()) {
                ContactCacheConfig.log("当前数据：")
                repository.logResponseSummary(repository.getResponse(), full = false)
                repository.logUnknownFields(repository.getResponse())
                repository.saveToFile(repository.getResponse(), "all")
            }
        }

        /**
         * Searches with searchText null, so the result is filtered only by the department in
         * requestParam. Reading the response and the tree on the executor means any update queued
         * earlier has already been applied.
         */
        private fun runSearchCache(
            requestParam: SelectableItem,
            repository: FileContactCacheRepository,
            callback: (SearchResultSource?) -> Unit,
        ) {
            ContactCacheConfig.log("开始搜索缓存数据, $requestParam")
            val startTime = System.currentTimeMillis()

            val response = repository.getResponse()
            val departTree = repository.getDepartTree()
            val searchResult = repository.searchHelper.create(
                contactsData = response,
                departTree = departTree,
                searchText = null,
                depart = requestParam
            )
            // get() is called on the cache thread and its return value is dropped, so its work is
            // done before the result reaches the main thread.
            searchResult?.get()
            if (ContactCacheConfig.isVerbose()) {
                ContactCacheConfig.log("搜索缓存数据完成，耗时: ${System.currentTimeMillis() - startTime} ms, $searchResult")
            }
            // The callback is handed to AppExecutor.postOnMain instead of running directly on the
            // single cache thread.
            AppExecutor.postOnMain {
                callback(searchResult)
            }
        }

        /**
         * Resolves the department id, then builds a DepartViewState only when that department
         * exists in the tree and the permission check passes; otherwise the result is null. Either
         * way the callback is posted.
         */
        private fun runLoadDepartInfo(
            requestParam: SelectableItem,
            repository: FileContactCacheRepository,
            callback: (ContactsPageSource?) -> Unit,
        ) {
            ContactCacheConfig.log("开始加载缓存的部门信息 $requestParam")
            val startTime = System.currentTimeMillis()
            val departTree = repository.getDepartTree()
            // Non-numeric or missing ids fall back to the current user's department. For example,
            // "12" gives 12, while null or "abc" gives departTree.currentUserDepartId.
            val departId = requestParam.departId.let {
                var departId = it?.toIntOrNull()
                if (departId == null) {
                    departId = departTree.currentUserDepartId
                    ContactCacheConfig.log("使用当前用户的部门 id $departId")
                }
                departId
            }

            val departInfo = departTree.departMap[departId]

            val result = if (departInfo != null) {
                if (ContactPermissionManager.isDepartVisible(
                        departInfo,
                        requestParam
                    )
                ) {
                    // The user list comes from the cached tree, filtered with the same
                    // requestParam. requestParam is assigned before get() runs, so get() sees it.
                    DepartViewState(
                        departTree,
                        departInfo,
                        departInfo.getUserListData(departTree, requestParam)
                    ).also {
                        it.requestParam = requestParam
                        it.get()
                    }.also { result ->
                        if (ContactCacheConfig.isVerbose()) {
                            ContactCacheConfig.log("加载缓存的部门信息完成，耗时: ${System.currentTimeMillis() - startTime} ms")
                        }
                        ContactCacheConfig.log("加载缓存的部门信息结果 $result")
                    }
                } else {
                    ContactCacheConfig.log("部门 ${requestParam.departId} 由通讯录权限配置不可见")
                    null
                }
            } else {
                ContactCacheConfig.log("加载缓存的部门信息为 null")
                null
            }


            AppExecutor.postOnMain {
                callback(result)
            }
        }

        /**
         * A user id that is not in userMap, or a user who fails the visibility check, gives a null
         * result. Unlike runLoadDepartInfo, the check passes null instead of a request parameter.
         */
        private fun runLoadUserDetail(
            userId: Int,
            repository: FileContactCacheRepository,
            callback: (DetailSource?) -> Unit,
        ) {
            ContactCacheConfig.log("开始加载缓存的用户详情数据 $userId")
            val startTime = System.currentTimeMillis()
            val departTree = repository.getDepartTree()
            val userPageSource = departTree.userMap[userId]?.let { user ->
                if (ContactPermissionManager.isUserVisible(user, null)) {
                    UserDetailResult(
                        departTree,
                        user
                    )
                        .also {
                            it.get()
                            if (ContactCacheConfig.isVerbose()) {
                                ContactCacheConfig.log("加载缓存的用户详情数据完成，耗时: ${System.currentTimeMillis() - startTime} ms")
                            }
                        }
                } else {
                    ContactCacheConfig.log("加载缓存的用户详情不在可见的部门内")
                    null
                }
            }
            AppExecutor.postOnMain {
                callback(userPageSource)
            }
        }


        /**
         * Builds a new GET request on each call. ignoreAddressBookPermission is taken from
         * requestParam.isSelected, so the two requests in updateTree carry identical queries.
         */
        private fun departInfoRequestStatic(
            departId: Int,
            requestParam: SelectableItem,
        ): HttpRequest<ContactsDepartmentInfoData> {
            return HttpClient
                .getAs(
                    ContactsDepartmentInfoData::class.java,
                    AppConfig.moaUrl + "/small-oa/app/api/sys-user/address-book/v4"
                )
                .setQuery("departId", departId)
                .setQuery("ignoreAddressBookPermission", requestParam.isSelected)
        }

        /**
         * Only onSuccess is overridden; failures fall through to NoOpCallback. When view is null,
         * the fetched data is logged and then dropped.
         */
        class UserBlockCallback(
            private val list: List<Int>,
            private val startTime: Long,
            private val view: ContactsView?,
        ) :
            NoOpCallback<ContactsUserBlockData>() {
            override fun onSuccess(result: ContactsUserBlockData) {
                if (ContactCacheConfig.isVerbose()) {
                    ContactCacheConfig.log("加载 ${list.size} 个用户的动态数据成功，耗时: ${System.currentTimeMillis() - startTime} ms")
                }
                view?.setCallback(
                    UserBlockHolder(
                        result
                    )
                )
            }
        }

        /**
         * Delivers the HTTP-cached answer without timing, and leaves ContactCacheConfig.version
         * unchanged.
         */
        class DepartInfoCacheCallback(val view: ContactsView) :
            NoOpCallback<ContactsDepartmentInfoData>() {


            override fun onSuccess(result: ContactsDepartmentInfoData) {
                ContactCacheConfig.log("加载动态部门数据，接口缓存成功")
                view.setListener(
                    DepartmentInfoHolder(
                        result
                    )
                )
            }


        }

        /**
         * startTime is taken just before the network request, so the logged time excludes the
         * cached request sent first.
         */
        class DepartInfoNetCallback(
            private val startTime: Long,
            private val view: ContactsView,
        ) : NoOpCallback<ContactsDepartmentInfoData>() {


            override fun onSuccess(result: ContactsDepartmentInfoData) {
                if (ContactCacheConfig.isVerbose()) {
                    ContactCacheConfig.log("加载动态部门数据，接口成功，耗时: ${System.currentTimeMillis() - startTime} ms")
                }
                view.setListener(
                    DepartmentInfoHolder(
                        result
                    )
                )
                ContactCacheConfig.version = result.getLv()
            }
        }
    }

    /**
     * Used only by setKey; its answers arrive in onLoadData.
     */
    private val versionChecker: ContactDataRequester = ProtobufListClient()

    /**
     * Persistent store for the response. Its version backs cacheKey and is nulled by clear().
     */
    private val protoStore: CacheStore = CacheStoreImpl()

    /**
     * Builds the search results for observeDepart.
     */
    private val searchHelper: DepartTreeFactory = DepartTreeFactoryImpl()
    /**
     * Merges partial responses and turns a response into the department tree.
     */
    private val departTreeBuilder: DepartTreeMapper = DefaultDepartTreeMapper()

    /**
     * A single thread, so updates and observe lookups run one at a time in submission order.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()


    /**
     * Null only until the first getResponse or setResponse; no code here resets it to null.
     */
    @Volatile
    private var cachedResponse: ContactCacheProtobufData.Response? = null

    /**
     * Reset by clearDepartTree after every save and on refresh, then rebuilt on the next
     * getDepartTree.
     */
    @Volatile
    private var cachedDepartTree: ContactCacheDepartTreeData? = null


    /**
     * A null response is ignored silently. Applying is queued rather than run on the calling
     * thread, which keeps it ordered with the observe lookups.
     */
    private fun onLoadData(response: ContactCacheProtobufData.Response?) {
        if (response == null) return
        ContactCacheConfig.log("请求缓存数据成功")

        executor.execute {
            applyResponse(response, this)
        }

    }

    /**
     * Writes go through the volatile field under the lock that getResponse holds, so a
     * reader on another thread sees either the old or the new response, never a partial one.
     */
    @Synchronized
    private fun setResponse(value: ContactCacheProtobufData.Response) {
        cachedResponse = value
    }

    /**
     * Order matters: the new response is set first, so that the tree cleared next is rebuilt from
     * it and not from the old data. It is then persisted.
     */
    private fun saveResponse(response: ContactCacheProtobufData.Response) {
        setResponse(response)
        clearDepartTree()
        protoStore.save(response)
    }

    /**
     * Does nothing when the external cache directory is unavailable. Otherwise it writes
     * response.toString() to pb/contact_cache_data_<version>.txt and overwrites an earlier dump
     * with the same version.
     */
    private fun saveToFile(
        response: ContactCacheProtobufData.Response,
        version: String = response.lv,
    ) {
        val file: File? =
            JiujiContextProvider.getApplication().externalCacheDir?.let { File(it, "pb") }
        if (file != null) {
            if (!file.exists()) {
                file.mkdirs()
            }
            val dumpFile = File(file, "contact_cache_data_$version.txt")
            val str: String = response.toString()
            dumpFile.writeText(str)
            ContactCacheConfig.log("数据保存至：${dumpFile.absolutePath}，${dumpFile.length()}")
        }
    }

    /**
     * Falls back to an empty string when the store holds no version, for example after clear().
     */
    override val cacheKey: String
        get() = protoStore.version ?: ""

    /**
     * Runs on Dispatchers.IO, not on the executor, so it reads through the synchronized
     * getDepartTree. It returns null for an unknown department or when getUserListData yields
     * null.
     */
    override suspend fun loadDepartUsers(requestParam: SelectableItem?): ContactCacheDepartUserListData? {
        return withContext(Dispatchers.IO) {
            val departTree = getDepartTree()
            val departId = requestParam?.departId.getInt()
            departTree.departMap[departId]?.let {
                it.getUserListData(departTree, requestParam)?.let { list ->
                    ContactsCacheMapper.buildDepartUserList(
                        list,
                        departTree
                    )
                }
            }
        }
    }


    /**
     * Queued behind any pending update; the callback runs later on the main thread.
     */
    override fun observeDepart(
        requestParam: SelectableItem,
        callback: (SearchResultSource?) -> Unit,
    ) {
        executor.execute {
            runSearchCache(requestParam, this, callback)
        }
    }

    /**
     * Queued on the cache executor like observeDepart; the callback gets null for unknown or
     * hidden users.
     */
    override fun observeUser(
        userId: Int,
        callback: (DetailSource?) -> Unit,
    ) {
        executor.execute {
            runLoadUserDetail(userId, this, callback)
        }
    }

    /**
     * A null or empty list returns without a request. The id list is posted as the body and the
     * cache is not consulted.
     */
    override fun fetchUsers(list: List<Int>?, view: ContactsView?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val startTime = System.currentTimeMillis()
        ContactCacheConfig.log("开始加载 ${list.size} 个用户的动态数据")
        HttpClient.postAs(
            ContactsUserBlockData::class.java,
            AppConfig.moaUrl + "/small-oa/app/api/sys-user/address-book/user/real-time-staff-list/v1"
        )
            .setBody(
                list
            )
            .executeAsync(
                UserBlockCallback(
                    list,
                    startTime,
                    view,
                )
            )
    }

    /**
     * Runs on Dispatchers.IO and returns null when the id is not in the cached tree.
     */
    override suspend fun loadUser(userId: Int): ContactsUserData? {
        return withContext(Dispatchers.IO) {
            val departTree = getDepartTree()

            val contactsUser =
                departTree.userMap[userId]?.let { ContactsCacheMapper.buildUser(it, departTree) }
            contactsUser
        }
    }

    /**
     * Passes the caller's version to versionChecker; any response it returns reaches onLoadData.
     */
    override fun setKey(currentVersion: String) {
        versionChecker.requestData(currentVersion, ::onLoadData)
    }

    /**
     * Queued on the cache executor so the department lookup sees any update queued before it.
     */
    override fun observeDepartList(
        requestParam: SelectableItem,
        callback: (ContactsPageSource?) -> Unit,
    ) {
        executor.execute {
            runLoadDepartInfo(requestParam, this, callback)
        }
    }

    /**
     * Only the store's version is cleared. The in-memory response and the tree stay as they are,
     * and cacheKey falls back to its empty default.
     */
    override fun clear() {
        protoStore.version = null
        ContactCacheConfig.log("通讯录缓存数据版本已清除")
    }

    /**
     * Only the tree is dropped; the next read rebuilds it from the cached response without
     * fetching anything.
     */
    override fun refresh() {
        clearDepartTree()
    }

    /**
     * Two requests are made for the same department. The first may be answered from the HTTP
     * cache, the second goes to the network. Both callbacks pass a DepartmentInfoHolder to the
     * same view, but only the network one stores result.lv as ContactCacheConfig.version.
     */
    override fun updateTree(departData: HasDepartId, requestParam: SelectableItem?) {
        // Makes no request when requestParam, its source or departData.departId is null.
        val view = requestParam?.source ?: return
        departData.departId?.let { departId ->
            ContactCacheConfig.log("加载缓存数据成功，开始加载动态部门数据")
            departInfoRequestStatic(departId, requestParam).cache()
                .executeAsync(
                    DepartInfoCacheCallback(view)
                )

            val departInfoRequestStartTime = System.currentTimeMillis()
            departInfoRequestStatic(departId, requestParam)
                .executeAsync(
                    DepartInfoNetCallback(
                        departInfoRequestStartTime,
                        view
                    )
                )
        }
    }

    @Synchronized
    private fun clearDepartTree() {
        cachedDepartTree = null
    }


    /**
     * Checks three places in order: memory, then protoStore, then an empty Response. The empty
     * response is cached too, so the store is not read again until saveResponse replaces it.
     */
    @Synchronized
    fun getResponse(): ContactCacheProtobufData.Response {
        val cached = cachedResponse
        if (cached != null) return cached

        val t0 = System.currentTimeMillis()
        val fromProto = protoStore.data
        if (fromProto != null) {
            cachedResponse = fromProto
            if (ContactCacheConfig.isVerbose()) {
                ContactCacheConfig.log("从 protobuf 缓存中读取数据，耗时: ${System.currentTimeMillis() - t0} ms")
            }
            return fromProto
        }

        return ContactCacheProtobufData.Response.newBuilder().build().also {
            cachedResponse = it
        }
    }

    /**
     * Calling getResponse while holding this lock is fine, because both methods synchronize on the
     * same instance and the lock is reentrant. The built tree is reused until clearDepartTree.
     */
    @Synchronized
    fun getDepartTree(): ContactCacheDepartTreeData {
        val cached = cachedDepartTree
        if (cached != null) return cached

        val response = getResponse()
        val startTime = System.currentTimeMillis()
        return departTreeBuilder.toDepartTree(response).also {
            cachedDepartTree = it
            if (ContactCacheConfig.isVerbose()) {
                ContactCacheConfig.log("组装部门树，耗时: ${System.currentTimeMillis() - startTime} ms")
            }
        }
    }

    /**
     * full adds the deletion counts. applyResponse passes true for an incoming partial response
     * and false for the current merged data.
     */
    private fun logResponseSummary(
        response: ContactCacheProtobufData.Response,
        full: Boolean,
    ) {
        ContactCacheConfig.log("版本 ${response.lv}，全量 ${response.full}")
        ContactCacheConfig.log(
            "共 ${response.usersList.size} 用户，${response.departsList.size} 部门"
        )
        if (full) {
            ContactCacheConfig.log(
                "删除 ${response.deletedUserIdsList.size} 用户，${response.deletedDepartIdsList.size} 部门"
            )
        }
    }

    /**
     * Besides the top-level response, checks only the first user and the first department as
     * samples; an empty list skips that check.
     */
    private fun logUnknownFields(response: ContactCacheProtobufData.Response) {
        if (response.unknownFields.isEmpty()) {
            ContactCacheConfig.log("无未知字段")
        } else {
            response.unknownFields.asMap().forEach {
                ContactCacheConfig.log(
                    "未知字段：${it.key} ${it.value}"
                )
            }
        }

        response.usersList.firstOrNull()?.let {
            if (it.unknownFields.isEmpty()) {
                ContactCacheConfig.log("用户无未知字段")
            } else {
                it.unknownFields.asMap().forEach {
                    ContactCacheConfig.log(
                        "用户未知字段：${it.key} ${it.value}"
                    )
                }
            }
        }

        response.departsList.firstOrNull()?.let {
            if (it.unknownFields.isEmpty()) {
                ContactCacheConfig.log("部门无未知字段")
            } else {
                it.unknownFields.asMap().forEach {
                    ContactCacheConfig.log(
                        "部门未知字段：${it.key} ${it.value}"
                    )
                }
            }
        }

    }

}
