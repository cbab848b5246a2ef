/*
 * Contract for turning any throwable into an ApiException; ErrorMapper implements it.
 */
package neterror

/**
 * 僅做「類型 → 人類可讀訊息」的對照
 */
interface ExceptionMapper {
    fun map(e: Throwable): ApiException
}
