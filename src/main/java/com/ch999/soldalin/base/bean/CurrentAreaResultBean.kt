/*
 * Wraps a single non-null AreaBean.AreaData as the currentArea result.
 */
package com.ch999.soldalin.base.bean

data class CurrentAreaResultBean(val currentArea: AreaBean.AreaData)
