/*
 * Builds GET calls by folding parameters into the URL's query string before handing the result to
 * GetRequest. Parameters come from two sources: an optional JSONObject, which is expanded first,
 * and the inherited string map, which is appended afterwards, so a key present in both appears
 * twice. A missing value becomes an empty query value. When cacheable is on, a literal null string
 * is either rejected with an exception or blanked, depending on the OkHttpUtils parameter-check
 * setting.
 */
package app.network.request

import android.net.Uri

import org.json.JSONObject

import com.gardevex.baselib.http.OkHttpUtils

import app.http.GetRequest
import app.http.RequestCall
import app.storage2.NullStringChecker

class GetRequestBuilder : RequestBuilder<GetRequestBuilder>() {
    private  var jsonParams: JSONObject?=null
    private  val name: String = "GetBuilder"
    fun buildQueryUrl(): String {
        val builder: Uri.Builder = Uri.parse(url).buildUpon()
        // Requires jsonParams to be non-null; build calls this only in that case.
        for (key in jsonParams!!.keys()) {
            // In org.json, a JSON null value is JSONObject.NULL, which stringifies to "null", so
            // it reaches the null-string check below as text.
            val v = jsonParams!![key]?.toString()
            if (v == null) {
                builder.appendQueryParameter(key, "")
                continue
            }
            if(cacheable && NullStringChecker.isNullString(v)){
                if (OkHttpUtils.config.isParamCheckEnabled()) {
                    throw Exception("request($url) param $key is a string \"null\", please check input params" )
                }else{
                    builder.appendQueryParameter(key, "")
                    continue
                }
            }
            builder.appendQueryParameter(key,v)
        }
        return builder.build().toString()
    }

    fun appendParams(url:String?,params: Map<String, String>?):String?{
        if(url != null && !params.isNullOrEmpty()){
            val builder: Uri.Builder = Uri.parse(url).buildUpon()
            for ((key, value) in params) {
                if (value.isNullOrEmpty()) {
                    builder.appendQueryParameter(key, "")
                    continue
                }

                if (cacheable && NullStringChecker.isNullString(value)) {
                    if (OkHttpUtils.config.isParamCheckEnabled()) {
                        throw Exception("request($url) param $key is a string \"null\", please check input params")
                    } else {
                        builder.appendQueryParameter(key, "")
                        continue
                    }
                }
                builder.appendQueryParameter(key, value)
                }
            return  builder.build().toString()
        }
        return url
    }

    fun build(): RequestCall {
        if (url.isEmpty()) {
            throw Exception("url can not be null .")
        }
        // jsonParams goes into the query first; params are then appended to that url.
        if(jsonParams!=null){
            url = buildQueryUrl()
        }

        if(params.isNotEmpty()){
            url = appendParams(url,params).toString()
        }

        return GetRequest(url, tag, params, headers, 0, cacheable).newRequestCall(timeout)
    }

    fun addParam(key:String,value:Int) = addParam(key, value.toString())

    /**
     * Blank values, including whitespace-only ones, are stored as empty strings; for example,
     * addParam("id", "  ") stores "" and addParam("n", 5) stores "5".
     */
    fun addParam(key: String, value: String?): GetRequestBuilder {
        if(params.isEmpty()){
            params = HashMap()
        }
        params[key] = value?.takeUnless { it.isBlank() } ?: ""
        return this
    }

    /**
     * An empty current map is replaced by the caller's map object itself, so later addParam calls
     * write into the map the caller passed in.
     */
    fun addParams(params: MutableMap<String,String>) = apply{
        if(this.params.isEmpty()){
            this.params = params
        }else{
            this.params.putAll(params)
        }
    }
}
