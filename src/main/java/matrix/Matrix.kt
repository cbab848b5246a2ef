/*
 * Throws unless the array has 16 floats, then runs GlUtils.setIdentity on it and returns the same
 * array.
 */
package matrix

import opengl.util.GlUtils

private fun checkMatrixSize(matrix: FloatArray) {
    if (matrix.size != 16) {
        throw RuntimeException("Need a 16 values matrix.")
    }
}

fun FloatArray.validateMatrix(): FloatArray {
    checkMatrixSize(this)
    GlUtils.setIdentity(this)
    return this
}
