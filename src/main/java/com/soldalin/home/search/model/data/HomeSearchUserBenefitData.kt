/*
 * Holds a nested tree of immutable value types rooted at HomeSearchUserBenefitData, with no logic
 * of its own. Every text field, including prices, counts and deadlines inside sections, is a
 * nullable String, so values arrive already formatted and nothing here parses them.
 */
package com.soldalin.home.search.model.data

/**
 * Only the three Int counts are non-null; each section may be null on its own, so callers must
 * handle any missing section.
 */
data class HomeSearchUserBenefitData(
    val benefitsInterests: BenefitPointListData?,
    val recyclePrices: MeltaLiaRecycleData?,
    val stickerPackages: MeltaLiaPackageData?,
    val casePackages: MeltaLiaPackageData?,
    val services: MeltaLiaServiceData?,
    val cartCount: Int,
    val collectionCount: Int,
    val viewsCount: Int,
) {
    data class BenefitPointListData(
        val title: String?,
        val stickerCheck: ButtonData?,
        val points: PointData?,
        val cardInfo: PointData?,
    )

    data class ButtonData(
        val title: String?,
        val link: String?,
    )

    /**
     * Reused for both points and cardInfo, so those two entries share one shape.
     */
    data class PointData(
        val value: String?,
        val discountTitle: String?,
        val discount: String?,
        val link: String?,
    )

    data class MeltaLiaRecycleData(
        val link: String?,
        val phoneModel: String?,
        val evaluatePriceTitle: String?,
        val evaluatePrice: String?,
        val avgAddPriceTitle: String?,
        val avgAddPrice: String?,
        val avgHistoryPriceTitle: String?,
        val avgHistoryPrice: String?,
    )

    /**
     * Used for both stickerPackages and casePackages, so the two sections have identical fields.
     */
    data class MeltaLiaPackageData(
        val link: String?,
        val title: String?,
        val items: List<MeltaLiaPackageItemData>?,
        val exchangeRateTitle: String?,
        val exchangeRate: String?,
        val preferencesTitle: String?,
        val preferences: String?,
    )

    data class MeltaLiaPackageItemData(
        val name: String?,
        val remainingCount: String?,
        val deadline: String?,
        val discountTitle: String?,
        val discount: String?,
    )

    data class MeltaLiaServiceData(
        val link: String?,
        val title: String?,
        val items: List<MeltaLiaServiceItemData>?,
    )

    /**
     * Fields pair a title with its value, such as recycleTitle with recycle; either may be null.
     */
    data class MeltaLiaServiceItemData(
        val name: String?,
        val deadline: String?,
        val discountTitle: String?,
        val discount: String?,
        val recycleTitle: String?,
        val recycle: String?,
        val pointTitle: String?,
        val point: String?,
        val otherTitle: String?,
        val other: String?,
    )
}
