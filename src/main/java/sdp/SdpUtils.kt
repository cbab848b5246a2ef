package sdp

import android.util.Base64

/**
 * The camera signalling carries session descriptions Base64-encoded: the local offer goes out
 * encoded inside the Offer JSON and the answer body comes back encoded.
 */
object SdpUtils {
    fun encode(sdp: String): String = Base64.encodeToString(sdp.toByteArray(), Base64.NO_WRAP)

    fun decode(text: String): String = String(Base64.decode(text, Base64.DEFAULT))

    fun buildOfferSdp(sdp: String?): String? = sdp?.let(::encode)

    fun parseAnswerSdp(body: String?): String? = body?.let(::decode)
}
