/*
 * Models the JSON reply to the config request: a status, a message and a data block with a list of
 * config items plus an extend string, mapped through the @Json names. ApolloService treats status
 * 0 as success, and builds instances with the two-argument constructor for failures detected on
 * the client.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.framework.annotation.Json;

import java.util.ArrayList;
import java.util.Map;

/**
 * 返回的回包数据
 */
public class ApolloResponse extends JsonModel {

    /**
     * 响应状态码
     */
    @Json(name = "status")
    public int status;

    /**
     * 响应信息
     */
    @Json(name = "msg")
    public String message;

    /**
     * 请求data
     */
    @Json(name = "data")
    public ApolloConfigData data;

    /////////////////////////////////////// 构造函数 ////////////////////////////////////////////
    public ApolloResponse() {
        /* no-op */
    }

    /**
     * Used for failures built on the client, for example status -90003 with an unknown-reason
     * message; data stays null.
     */
    public ApolloResponse(int importStatus, String importMsg) {
        status = importStatus;
        message = importMsg;
    }

    /////////////////////// 相关json对象的定义 //////////////////////////////////////////////////
    /**
     * 解析过后的配置信息(ApolloResponse.data)
     */
    public static final class ApolloConfigData extends JsonModel {

        /**
         * 配置列表
         */
        @Json(name = "configList")
        public ArrayList<ApolloConfigItem> configList;

        /**
         * 扩展字段
         */
        @Json(name = "extend")
        public String extend;

    }

    /**
     * 配置项(包含具体配置)(ApolloResponse.data.configList)
     */
    public static final class ApolloConfigItem extends JsonModel {

        /**
         * Holds one of the UPDATE_ constants below, as sent by the server.
         */
        @Json(name = "updateType")
        public int updateType;
        public static final int UPDATE_NONE = 0;
        public static final int UPDATE_PARTIAL = 1;
        public static final int UPDATE_FULL = 2;

        /**
         * Each item carries both a key and an id for config, module and business; getConfig reads
         * stored values by the three ids.
         */
        @Json(name = "configKey")
        public String configKey;

        @Json(name = "configId")
        public String configId;

        @Json(name = "moduleKey")
        public String moduleKey;

        @Json(name = "moduleId")
        public String moduleId;

        @Json(name = "businessKey")
        public String businessKey;

        @Json(name = "businessId")
        public String businessId;

        /**
         * 配置更新时间
         */
        @Json(name = "updateTime")
        public long updateTime;

        /**
         * 配置内容
         */
        @Json(name = "content", deserializer = MapDeserializer.class)
        public Map<String, String> content;
    }


    /**
     * 键值对
     */
    public static final class ApolloKeyValue extends JsonModel {

        public String key;
        public String value;
    }


}
