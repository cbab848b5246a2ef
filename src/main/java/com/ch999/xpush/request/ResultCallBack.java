/*
 * Checks a JSON response envelope before the parent callback parses it. The body is parsed, stored
 * whole as extra data, and its "data" field and message ("userMsg", falling back to "msg") are
 * read. When a "code" is present and is nonzero, or data is missing, a message string is returned.
 * Otherwise the data is stored as validated data and the superclass's validateReponse runs.
 */
package com.ch999.xpush.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import json.JsonUtils;

import callback2.ParsedJsonCallback;
import callback2.JsonParser;

public abstract class ResultCallBack<T> extends ParsedJsonCallback<T> {
    public ResultCallBack(JsonParser jsonParser) {
        super(jsonParser);
    }

    @Override
    public String validateReponse(String result, int status) throws Exception {
        JSONObject json = null;
        try {
            // A parse exception is swallowed, so json stays null and the fixed parse-error text is
            // returned.
            json = JsonUtils.parse(result);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (json == null) {
            return "数据解析出错，请稍后再试";
        }

        // Stored before any checks, so the full response is available even when validation fails.
        setExtraData(json.toJSONString());

        String data=null;
        if (json.containsKey("data")) {
            data = json.getString("data");
            // A present but empty "data" falls back to the whole JSON text, so
            // {"code":0,"data":""} passes with data set to the entire object. An absent "data" key
            // leaves data null.
            if (TextUtils.isEmpty(data)) {
                data = json.toJSONString();
            }
        }
        // Without a "code" key, no check runs and no validated data is set. Control goes straight
        // to the superclass.
        if (json.containsKey("code")) {
            int code = json.getIntValue("code");
            String msg;
            if (!TextUtils.isEmpty(json.getString("userMsg"))) {
                msg = json.getString("userMsg");
            } else if (!TextUtils.isEmpty(json.getString("msg"))) {
                msg = json.getString("msg");
            } else {
                msg = "";
            }
            setExtraMsg(msg);

            // A nonzero code or missing data fails with userMsg, else msg; else a nonzero code fails
            // with a generic message and missing data with an empty string.
            if (code != 0 || TextUtils.isEmpty(data)) {
                // Example: {"code":5} has an empty msg and a nonzero code, so the generic failure
                // text is returned.
                return code != 0 && TextUtils.isEmpty(msg) ? "请求失败" : msg;
            }
            setValidateData(data);
        }
        return super.validateReponse(result, status);
    }
}
