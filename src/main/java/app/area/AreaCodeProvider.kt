package app.area

import com.ch999.soldalin.base.bean.AreaBean

/**
 * 地区码提供器。
 */
object AreaCodeProvider {

    /** 取当前地区码；拿不到返回空串。 */
    fun getAreaCode(): String = AreaBean.getArea()?.code ?: ""
}
