/*
 * Groups the face-flow constants: three Int mode codes, credential and license settings, and the
 * HTTP endpoints, all compile-time const values.
 */
package com.ch999.soldalin.face.model.data

class BaiduFaceConfig {
    companion object {
        /**
         * The three mode codes are distinct Int values from 0 to 2; any new code must stay unique
         * so modes can still be told apart.
         */
        const val REAL_NAME_AUTHENTICATION_URL = 0
        const val FACE_COMPARISON = 1
        const val LIVENESS_DETECTION = 2
        const val API_KEY = "YOUR_API_KEY"
        const val SECRET_KEY = "YOUR_SECRET_KEY"

        /**
         * File names of the face license key and license.
         */
        const val KEY_NAME = "idl-key.face-android"
        const val LICENSE_NAME = "idl-license.face-android"

        const val PLAN_ID = "YOUR_PLAN_ID"
        const val LICENSE_KEY = "YOUR_LICENSE_ID"

        /**
         * OAuth token endpoint; the four URLs below share the faceprint solution base path on the
         * same host.
         */
        const val ACCESS_TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token"

        const val GET_LIVENESS_IMAGE_URL =
            "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/result/simple"
        const val VERIFY_TOKEN_URL =
            "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/verifyToken/generate"
        const val RECOGNIZE_SUBMIT_URL =
            "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/idcard/submit"
        const val IMAGE_MATCH_URL =
            "https://aip.baidubce.com/rpc/2.0/brain/solution/faceprint/uploadMatchImage"
    }
}
