/*
 * Runs a product-list screen on a search toolbar binding. Typed keywords fetch matches into a
 * drop-down, and scanned codes fetch a single product. Either path adds products to a RecyclerView
 * after a duplicate check. The products list, its adapter and the parallel searchResults and
 * dropDownItems lists are the shared state, and network calls go through the view model in the
 * activity's lifecycleScope. setupViews must run first to wire callbacks, restore any cached list
 * and keep the count current. Submitting sends stock ids and clears everything, and leaving with
 * items asks whether to cache them.
 */
package inventory.gartevik.adapter

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding4.SearchToolbarBinding
import app.cache.prefs.CacheFacade
import app.inventory.scan.BaseScanActivity
import app.gartevik.PjtGarteVikViewModel
import app.res.ColorIds
import app.res.LayoutIds
import app.res3.ToastHelper
import router.Router
import app.util4.KeyboardUtils2
import androidx.core.content.ContextCompat
import com.ch999.lib.view.searchview.bean.DropDownItemBean
import com.soldalin.inventory.funcmodule.pjt.gartevik.model.data.PjtProductCacheData
import com.soldalin.inventory.funcmodule.pjt.gartevik.model.data.PjtProductData
import dialog.DefaultDialogHelper
import java.net.URLEncoder
import kotlinx.coroutines.launch
import scan.ScanDispatcher
import scan.ScanSoundUtil

class PjtGarteVikHelper(
    private val activity: BaseScanActivity,
    private val viewModel: PjtGarteVikViewModel,
    private val binding: SearchToolbarBinding
) {

    // region proxy buy
    private val products = mutableListOf<PjtProductData>()
    /**
     * Adapter over products; items reach it through addProduct and loadCache.
     */
    private val adapter = GarteVikProductAdapter(products)
    /**
     * Last drop-down item reported by associatedSelectEvent; a click adds a product only when its
     * keywords equal this item's key.
     */
    private var selectedItem: DropDownItemBean? = null
    /**
     * Filled together and in the same order in searchProductByKeyword, so position i of
     * dropDownItems labels searchResults[i].
     */
    private val searchResults = mutableListOf<PjtProductData>()
    private val dropDownItems = mutableListOf<DropDownItemBean>()
    // endregion

    companion object {
        // Cache key shared by loadCache, saveCache and clearCache for the list kept between
        // visits.
        const val CLEAR_CACHE = "pjt_proxy_buy_product_list"

        /**
         * 扫描搜索
         */
        const val SEARCH_FROM_SCAN = "4"

        /**
         * 输入搜索
         */
        const val SEARCH_FROM_INPUT = "1"
    }

    /** 关键词搜索商品 */
    fun searchProductByKeyword(keywords: String) {
        // Runs in the activity's lifecycleScope, so the request is cancelled if the activity is
        // destroyed; loading shows only around the request.
        activity.lifecycleScope.launch {
            activity.showLoading()
            val response = viewModel.keywordSearchProduct(keywords)
            activity.dismissLoading()
            response.onSuccess { result: List<PjtProductData> ->
                searchResults.clear()
                searchResults.addAll(result)
                dropDownItems.clear()
                searchResults.forEach {
                    // A null product name becomes an empty label, which keeps exactly one label
                    // per result so the indexes stay aligned.
                    dropDownItems.add(DropDownItemBean(it.productName ?: ""))
                }
                binding.searchView.showDropDown(binding.frame, dropDownItems)
            }
        }
    }

    private fun onBackPressed() {
        // With nothing listed there is nothing to keep, so any earlier cache is removed and the
        // screen closes without asking.
        if (adapter.data.isEmpty()) {
            clearCache()
            activity.finish()
        } else {
            // The first button drops the cache and the second stores adapter.data; both close the
            // screen.
            DefaultDialogHelper.instance
                .showConfirm(
                    activity,
                    "提示",
                    "是否保留当前列表的数据？",
                    "不保留",
                    {
                        clearCache()
                        activity.finish()
                    },
                    "保留",
                    {
                        saveCache()
                        activity.finish()
                    }
                )
        }
    }

    fun onClickSubmit() {
        if (products.isEmpty()) {
            ToastHelper.show("请先添加商品")
            return
        }
        activity.lifecycleScope.launch {
            activity.showLoading()
            // Sends one stock id per listed product, in list order; a missing stockId is sent as
            // an empty string.
            val response = viewModel.submitBuy(products.map { it.stockId ?: "" })
            activity.dismissLoading()
            response.onSuccess { htmlString ->
                ToastHelper.show("提交成功")
                // Input, list and cache are cleared before navigating, so returning to this screen
                // starts empty.
                binding.searchView.inputTxt = null
                products.clear()
                // Fires the observer's onChanged, which resets the count to 0 and hides the submit
                // button.
                adapter.notifyDataSetChanged()
                clearCache()
                // The success value is used only when it is a String; openWebView ignores an empty
                // one.
                if (htmlString is String) {
                    openWebView(htmlString)
                }
            }.onFailure { t: Throwable ->
                activity.scanWithDialog(t.localizedMessage)
            }
        }
    }

    private fun updateSummary() {
        binding.titleText.text = SpannableStringBuilder("当前添加的商品数量：").append(
            products.size.toString(),
            ForegroundColorSpan(ContextCompat.getColor(activity, ColorIds.highlight)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the first product is added.
        binding.button.visibility = if (products.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 扫码搜索回调
     */
    fun onScanResult(result: String) {
        // Scanned codes take the barcode path of handleInput, which checks scannedBarCode before
        // any request.
        handleInput(result, SEARCH_FROM_SCAN)
    }

    /**
     * 输入搜索回调
     */
    private fun onKeywordInput(keywords: String?) {
        handleInput(keywords, SEARCH_FROM_INPUT)
    }

    /**
     * 添加商品到列表
     */
    private fun addProduct(product: PjtProductData) {
        adapter.addData(product)
    }

    /**
     * 加载缓存
     */
    private fun loadCache() {
        // Nothing happens when no cache exists or its list is null; otherwise the cached list
        // replaces the adapter's contents.
        CacheFacade.getObject(CLEAR_CACHE, PjtProductCacheData::class.java)?.list?.let {
            adapter.setList(it)
        }
    }

    /**
     * 保存缓存
     */
    private fun saveCache() {
        // Stores the whole current adapter list under CLEAR_CACHE, overwriting any earlier save.
        CacheFacade.putObject(CLEAR_CACHE, PjtProductCacheData(adapter.data))
    }


    /**
     * 扫码搜索商品
     */
    private fun scanSearchProduct(code: String) {
        activity.lifecycleScope.launch {
            activity.showLoading()
            val response = viewModel.scanSearchProduct(code)
            activity.dismissLoading()
            response.onSuccess { result: PjtProductData ->
                if (!containsProduct(result.stockId, SEARCH_FROM_INPUT)) {
                    // Remembering the scanned code lets handleInput reject the same code next time
                    // without a request.
                    result.scannedBarCode = code
                    ToastHelper.show("添加成功")
                    ScanSoundUtil.playResultSound(activity, true)
                    addProduct(result)
                } else {
                    ToastHelper.show("该商品已添加")
                    ScanSoundUtil.playResultSound(activity, false)
                }
                // Reached for both the added and the duplicate outcome; on failure the dialog runs
                // instead.
                ScanDispatcher.notifyClosed()
            }.onFailure { t: Throwable ->
                ScanSoundUtil.playResultSound(activity, false)
                activity.scanWithDialog(t.localizedMessage)
            }
        }
    }

    private fun handleInput(input: String?, from: String) {
        // Null or empty input adds nothing; for typed input the stale drop-down is hidden, while
        // an empty scan simply returns.
        if (input.isNullOrEmpty()) {
            if (SEARCH_FROM_INPUT == from) {
                binding.searchView.hideDropDown()
            }
            return
        }
        if (SEARCH_FROM_SCAN == from) {
            // Example: code A is scanned twice; the second time containsProduct matches A in
            // scannedBarCode, and the request is skipped.
            if (!containsProduct(input, from)) {
                scanSearchProduct(input)
            } else {
                ToastHelper.show("该商品已添加")
                ScanSoundUtil.playResultSound(activity, false)
                ScanDispatcher.notifyClosed()
            }
        } else {
            searchProductByKeyword(input)
        }
    }

    private fun openWebView(urlString: String) {
        // An empty result string opens nothing.
        if (urlString.isEmpty()) {
            return
        }
        val b = Bundle()
        // The whole string is URL-encoded as UTF-8 (spaces become '+') before it goes into the url
        // extra of the webview route.
        b.putString("url", URLEncoder.encode(urlString, "utf-8"))
        Router.RouteBuilder()
            .path("webview")
            .extras(b)
            .context(activity)
            .navigate()
    }

    /**
     * 验证并添加商品
     */
    private fun validateAndAddProduct(product: PjtProductData?) {
        // Null comes from getOrNull when the clicked item is not found in dropDownItems.
        if (product == null) {
            return
        }
        // Duplicates by stockId are rejected before the server call, so no validation request is
        // made for them.
        if (containsProduct(product.stockId, SEARCH_FROM_INPUT)) {
            ToastHelper.show("该商品已添加")
            ScanSoundUtil.playResultSound(activity, false)
            ScanDispatcher.notifyClosed()
            return
        }
        activity.lifecycleScope.launch {
            activity.showLoading()
            val response = viewModel.validateAddProduct(product)
            activity.dismissLoading()
            // The product is added only after the server accepts it, which fires the observer and
            // updates the count.
            response.onSuccess {
                ToastHelper.show("添加成功")
                ScanSoundUtil.playResultSound(activity, true)
                addProduct(product)
            }.onFailure { t: Throwable ->
                ScanSoundUtil.playResultSound(activity, false)
                activity.scanWithDialog(t.localizedMessage)
            }
        }
    }

    /**
     * 输入搜索按库存id、扫描搜索按条码判断商品是否已在列表中
     */
    private fun containsProduct(keywords: String?, from: String): Boolean {
        // Stops at the first match. Input mode compares stockId, scan mode compares
        // scannedBarCode, and any other from value never matches.
        products.forEach {
            if (SEARCH_FROM_INPUT == from && keywords == it.stockId) {
                return true
            } else if (SEARCH_FROM_SCAN == from) {
                if (keywords == it.scannedBarCode) {
                    return true
                }
            }
        }
        return false
    }

    private fun clearCache() {
        CacheFacade.removeObject(CLEAR_CACHE)
    }

    fun setupViews() {
        binding.searchView.inputChange = { keywords, item, isClick ->
            if (isClick) {
                KeyboardUtils2.hideSoftInput(activity)
                // A click counts only if its keywords equal the key of the item last reported by
                // associatedSelectEvent.
                if (keywords == selectedItem?.key) {
                    // Matches by identity, so it must be the very object built in
                    // searchProductByKeyword. A missing item gives -1, getOrNull(-1) yields null,
                    // and validateAndAddProduct ignores that. Example: the item at position 2 adds
                    // searchResults[2].
                    val index = dropDownItems.indexOfFirst { it === selectedItem }
                    validateAndAddProduct(searchResults.getOrNull(index))
                }
            } else {
                onKeywordInput(keywords)
            }
        }
        binding.searchView.associatedSelectEvent = { item ->
            selectedItem = item
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // 添加空布局
        adapter.setEmptyView(LayoutIds.pjt_layout_empty)
        binding.toolBar.rightImageButton.setOnClickListener {
            activity.startScanWithPermission()
        }
        binding.button.setOnClickListener {
            onClickSubmit()
        }
        // 返回键
        binding.toolBar.leftImageButton.setOnClickListener {
            // Goes through the dispatcher so the toolbar button and system back both reach the
            // same callback.
            activity.onBackPressedDispatcher.onBackPressed()
        }
        // Tied to the activity's lifecycle; it intercepts back, so the screen closes only through
        // the finish calls in onBackPressed.
        activity.onBackPressedDispatcher.addCallback(activity) {
            onBackPressed()
        }
        // 读取缓存
        loadCache()
        // Registered only after loadCache, so the cached list set there never reaches this
        // observer; the explicit updateSummary call below covers that first state. Every override
        // funnels into onChanged(), which refreshes the count and submit button.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                updateSummary()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)
                onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                onChanged()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                onChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                onChanged()
            }
        })
        // 商品总数
        updateSummary()
    }
}
