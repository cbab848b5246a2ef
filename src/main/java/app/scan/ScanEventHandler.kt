/*
 * Links the scan flow to the web page. canHandle parses JSON into a param and opens the scan page
 * on a type match. createHelper rebuilds that param from the activity's extras, and onPostEvent
 * returns the result to JavaScript.
 */
package app.scan

import androidx.appcompat.app.AppCompatActivity

import app.bus.Message2
import app.jsbridge.WebAppBridge

import com.soldalin.home.helper.scan.model.data.ScanAddProductParam

import org.json.JSONException
import org.json.JSONObject

object ScanEventHandler : PostEventListener {
    fun createHelper(activity: AppCompatActivity, dependency: ScanAddProductHelperDependency): ScanAddProductHelper? {
        val param = ScanAddProductParam.readFrom(activity.intent?.extras)
        return ScanAddProductHelperRegistry.createHelper(activity, dependency, param)
    }

    fun canHandle(json: String?):Boolean{
        val param = ScanAddProductParam.parseFrom(json) ?: return false
        return ScanAddProductHelperRegistry.matchesType(param)
    }

    @Throws(JSONException::class)
    override fun onPostEvent(message: Message2?, webAppBridge: WebAppBridge?) {
        if(message == null){
            return
        }
        if(webAppBridge == null){
            return
        }
        // Only code 10040 with a ScanAddProductParam payload is forwarded; anything else is
        // silently ignored.
        if(message.code != 10040){
            return
        }
        val param = message.payload as? ScanAddProductParam ?: return
        // quote turns the transfer data text into a JSON string literal for the named callback.
        webAppBridge.callJs(param.callback, JSONObject.quote("${param.toTransferData()}"))
    }

}
