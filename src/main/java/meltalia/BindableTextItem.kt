/*
 * Item data holding a fixed title, a title-producing function and a header-binding callback, each
 * nullable.
 */
package meltalia

import com.soldalin.home.search.model.data.HomeSearchCommonItemData
import app.databinding.CardHeaderBinding

class BindableTextItem(
    val title: CharSequence?,
    val titleSupplier: (() -> CharSequence)?,
    val binder: ((CardHeaderBinding) -> Unit)?
) : HomeSearchCommonItemData()
