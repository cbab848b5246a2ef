package opengl.util

import android.opengl.GLES20
import android.opengl.GLU
import android.opengl.Matrix

/**
 * 提供错误字符串、矩阵操作等多种通用函数。
 */
object GlUtils {

    /** Clip-space corners of a full-screen quad, in triangle-strip order, 2 coords each. */
    @JvmField
    val DEFAULT_VERTICES = floatArrayOf(
        -1.0f, -1.0f,
        1.0f, -1.0f,
        -1.0f, 1.0f,
        1.0f, 1.0f
    )

    /** Throws if GL reports an error after [op]. */
    fun checkError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException(op + ": glError 0x" + toHexString(error))
        }
    }

    /**
     * 通过 [GLU.gluErrorString] 获取错误字符串描述。
     */
    fun getGluErrorString(value: Int): String = GLU.gluErrorString(value)

    /**
     * 通过 [Integer.toHexString] 获取整数的 16 进制字符串。
     */
    fun toHexString(value: Int): String = Integer.toHexString(value)

    /**
     * 克隆矩阵。
     */
    fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()

    /**
     * 设为单位矩阵（16 个数字）。
     */
    fun setIdentity(matrix: FloatArray) {
        // Writes 16 elements from offset 0, so the array needs at least 16 floats.
        Matrix.setIdentityM(matrix, 0)
    }
}
