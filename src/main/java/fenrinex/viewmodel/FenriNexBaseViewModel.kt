/*
 * Shares one ShelfRepository, built by default, with every subclass through a protected property.
 */
package fenrinex.viewmodel

import androidx.lifecycle.ViewModel
import com.soldalin.inventory.funcmodule.deliveryinfo.model.repository.ShelfRepository

open class FenriNexBaseViewModel(
    protected val repository: ShelfRepository = ShelfRepository(),
) : ViewModel()
