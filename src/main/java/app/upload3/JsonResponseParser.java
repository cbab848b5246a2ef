/*
 * Checks a JSON response body before it is passed on. The text is parsed with fastjson and the
 * whole object is saved as extra data. Then one of two envelopes is read: a "stats" envelope,
 * where 1 means success, or a "code" envelope, where 0 means success. validateReponse returns an
 * error text on failure and an empty string on success. The payload is stored through
 * setValidateData and the message through setExtraMsg.
 */
package app.upload3;

import android.text.TextUtils;
import callback2.JsonParser;
import callback2.ParsedJsonCallback;

/**
 * 处理 Json 返回
 */
public abstract class JsonResponseParser<T> extends ParsedJsonCallback<T> {

    /**
     * Passes the parser straight to the superclass.
     */
    public JsonResponseParser( JsonParser target ) {
        super( target );
    }


    @Override
    public void onErrorRecord( okhttp3.Call call, Exception e, String url, String tag ) {
        // Adds nothing here; error handling stays entirely with the superclass.
        super.onErrorRecord( call, e, url, tag );
    }

    @Override
    public String validateReponse( String responseContent, int cmd ) throws Exception {
        // 如果不是Json，就不解析
        com.alibaba.fastjson.JSONObject json = null;
        // Any parse failure is swallowed, so non-JSON text gets the fixed message below instead of
        // an exception.
        try {
            json = com.alibaba.fastjson.JSON.parseObject( responseContent );
        } catch (Throwable ignored) {
        }

        if(json == null){
            return "请求返回数据不是Json";
        }

        // The re-serialised object is stored before the envelope checks, so it is set even when
        // the response then fails.
        this.setExtraData( json.toJSONString());
        // 对接 后端结果解析 1:成功
        if ( json.containsKey( "stats" ) ) {
            // "stats" takes priority when both keys are present. getIntValue gives 0 for a missing
            // or null value, and 0 counts as failure here.
            int stats = json.getIntValue( "stats" );
            String data = json.getString( "data" );
            String msg = json.getString( "msg" );
            setExtraMsg( TextUtils.isEmpty( msg ) ? "" : msg );

            if ( stats != 1 ) {
                return msg;
            }
            // A non-empty data value falls through to the final return "", e.g.
            // {"stats":1,"data":"[1]"} stores "[1]" and succeeds.
            if ( !TextUtils.isEmpty( data ) ) {
                setValidateData( data );
            } else {
                setValidateData( "成功" );
                return "";
            }
        }
        //code字段用于验证请求是否成功（0为成功），msg与userMsg提供信息，data包含数据
        //userMsg优先于msg，在userMsg不为空的情况下将显示userMsg内容，否则以msg显示
        else if ( json.containsKey( "code" ) ) {
            // A missing or null code reads as 0 and so counts as success.
            int code = json.getIntValue( "code" );
            String data = json.getString( "data" );
            String msg = "";
            // userMsg wins only when non-empty, e.g. msg "a" with userMsg "" yields "a".
            if ( json.containsKey("msg")&&json.containsKey("userMsg") ) {
                if (TextUtils.isEmpty(json.getString("userMsg"))){
                    msg=json.getString("msg");
                }else{
                    msg=json.getString("userMsg");
                }
            }else if (json.containsKey("msg")){
                msg=json.getString("msg");
            }else if (json.containsKey("userMsg")){
                msg=json.getString("userMsg");}

            msg = TextUtils.isEmpty( msg ) ? "" : msg;
            setExtraMsg( msg );
            if ( code != 0 ) {
                // With no message at all, e.g. {"code":5}, the generic failure text is returned.
                return TextUtils.isEmpty( msg ) ? "请求失败" : msg;
            }
            if ( !TextUtils.isEmpty( data ) ) {
                setValidateData( data );
            } else {
                // With empty data the message becomes the payload, e.g. {"code":0,"msg":"saved"}
                // stores "saved".
                setValidateData( !TextUtils.isEmpty( msg ) ? msg : "成功" );
                return "";
            }
        }
        // JSON carrying neither key passes as success without any payload being set.
        return "";
    }
}
