package inventory.repository

import host.startTenantBackend

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.ch999.lib.jiujihttp.response.BaseGenericResponse
import com.ch999.lib.jiujihttp.response.ResponseValidator
import com.soldalin.inventory.bean.InventoryMenuData
import http.HttpClient
import net.garrobex.ClientConfig
import net.sydalor.ValidatingConverter
import neterror.ApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendStandIn

/** The inventory workbench: the common tools the user saves come back first in the function menu. */
@RunWith(RobolectricTestRunner::class)
class InventoryMenuTest {

    private lateinit var server: BackendStandIn

    @Before
    fun setUp() {
        server = BackendStandIn.withDemoData()
        startTenantBackend(server)
    }

    @After
    fun tearDown() = server.shutdown()

    private fun <T> await(data: MutableLiveData<Result<T>>): Result<T> {
        val end = System.currentTimeMillis() + 10_000
        while (data.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return data.value ?: error("no answer")
    }

    @Test
    fun savedCommonMenusComeBackInOrder() {
        val repository = InventoryRepository()
        val saved = MutableLiveData<Result<Any?>>()
        repository.saveCommonMenu(listOf("3", "1"), saved)
        assertTrue(await(saved).isSuccess)

        val menus = MutableLiveData<Result<InventoryMenuData>>()
        repository.loadFunctionMenu("1", "0", menus)
        val data = await(menus).getOrThrow()
        assertEquals(listOf("采购入库", "库存盘点"), data.commonList?.map { it.name })
        assertEquals(listOf("库存", "采购", "资产"), data.list?.map { it.name })
    }

    @Test
    fun unknownMenuIsRefused() {
        val saved = MutableLiveData<Result<Any?>>()
        InventoryRepository().saveCommonMenu(listOf("99"), saved)
        assertTrue(await(saved).isFailure)
    }
}
