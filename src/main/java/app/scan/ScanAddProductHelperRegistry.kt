/*
 * Routes scan-add-product params to built-in factories for type numbers 0 to 3. Both entry points
 * first call registerDefaultFactories, which fills the list only once. matchesType also opens
 * ScanActivity with the param, and createHelper, called from that page, builds the helper from the
 * first matching factory that returns one.
 */
package app.scan

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.ch999.lib.common.provider.JiujiContextProvider
import com.soldalin.home.activity.ScanActivity
import com.soldalin.home.helper.scan.distribution.view.DistributionReturnExchangeAddProductHelper
import com.soldalin.home.helper.scan.model.data.ScanAddProductParam
import com.soldalin.home.helper.scan.purchase.view.PurchaseOrderAddProductHelper
import com.soldalin.home.helper.scan.transfer.view.TransferOrderAddProductHelper
import com.soldalin.home.helper.scan.view.DefaultScanAddProductHelper

import java.util.concurrent.atomic.AtomicBoolean

internal object ScanAddProductHelperRegistry : ScanAddProductHelperFactoryApi {

    /**
     * getAndSet flips this flag on the first call, so only one caller adds the factories and every
     * later call returns early.
     */
    private val initialized = AtomicBoolean(false)

    private val factories = mutableListOf<ScanAddProductHelperFactoryApi>()

    override fun matchesType(param: ScanAddProductParam): Boolean {
        registerDefaultFactories()
        val factory = factories.find { it.matchesType(param) }
        // A match launches the scan page as a side effect; a param with type 4 matches no factory
        // and returns false.
        if(factory != null){
            // 有匹配的类型时直接打开扫码页
            launchScanActivity(param)
            return true
        }
        return false
    }

    override fun createHelper(
        activity: AppCompatActivity,
        dependency: ScanAddProductHelperDependency,
        param: ScanAddProductParam,
    ): ScanAddProductHelper? {
        registerDefaultFactories()
        // 依次尝试匹配的工厂，返回第一个非空的结果
        for (factory in factories) {
            if (factory.matchesType(param)) {
                // A null helper falls through to the next matching factory.
                factory.createHelper(activity, dependency, param)?.let { return it }
            }
        }
        return null
    }

    internal fun registerDefaultFactories() {
        if (initialized.getAndSet(true)) {
            return
        }
        factories.add(ScanAddProductHelperFactory(0) { activity, dependency, param ->
            DefaultScanAddProductHelper(activity, dependency, param)
        })
        factories.add(ScanAddProductHelperFactory(1) { activity, dependency, param ->
            DistributionReturnExchangeAddProductHelper(activity, dependency, param)
        })
        factories.add(ScanAddProductHelperFactory(2) { activity, dependency, param ->
            PurchaseOrderAddProductHelper(activity, dependency, param)
        })
        // A constructor reference works here because this constructor takes the same three
        // arguments as the lambdas above.
        factories.add(ScanAddProductHelperFactory(3, ::TransferOrderAddProductHelper))

    }

    private fun launchScanActivity(param: ScanAddProductParam) {
        val context: ContextWrapper =
            JiujiContextProvider.getCurrentActivity() ?: JiujiContextProvider.getApplication()
        val intent = Intent(context, ScanActivity::class.java)
        // With no current activity the application context is used, and starting an activity from
        // a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // The param goes into the intent's extras, where ScanEventHandler.createHelper reads it
        // back on the opened page.
        param.saveTo(intent)
        context.startActivity(intent)
    }
}
