/*
 * Implemented by anything that accepts an InputConnectionFactory to use.
 */
package inputconnection

interface InputConnectionFactoryHost {
    /**
     * 设置输入连接工厂
     */
    fun setInputConnectionFactory(factory: InputConnectionFactory)
}
