package v6

import android.os.Bundle
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity

/**
 * A screen with a presenter: the presenter is made from presenterClass() (a no-argument
 * constructor) when the screen is created, before the subclass's own onCreate work continues.
 */
abstract class BaseActivity<P : Any> : SoldalinBaseActivity() {

    var presenter: P? = null
        private set

    abstract fun presenterClass(): Class<P>

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = presenterClass().getDeclaredConstructor().newInstance()
        super.onCreate(savedInstanceState)
    }
}
