/*
 * Holds one inspection item's definition and the inspector's input: the answer, the selectable
 * choices, the extra note with images, and any added services. isFillComplete and
 * getNotFillCompleteErrorMessage branch on the same type test, and toSubmitData packs the current
 * answer, selections and note into the submit payload.
 */
package com.ch999.soldalin.order.inspection.process.model.data

import java.io.Serializable

/**
 * 检测项行数据
 */
data class LanbeDexStepOptionData(
    /** 检测项ID */
    val stepOptionId: String,
    /** 检测项标题 */
    val name: String?,
    /** 检测项描述 */
    val stepDescription: String?,
    /** 检测项事例 */
    val stepGuide: String?,
    /** 是否必填 */
    val required: Boolean,
    /**
     * 检测项类型
     * [TYPE_SINGLE_CHOICE] 单选
     * [TYPE_MULTIPLE_CHOICE] 多选
     * [TYPE_INPUT_TEXT] 输入文字
     */
    val type: Int,
    /** 加车商品列列表页接口 */
    val addProductPageUrl: String?,
    /** 加车单个商品接口 */
    val addToCardUrl: String?,
    val noteEnable: Boolean,

    /** 用户填写答案 */
    var answer: String?,
    /** 选项数据列表，用于 [type] 等于 [TYPE_SINGLE_CHOICE] 或者 [TYPE_MULTIPLE_CHOICE] 时 */
    val choice: List<LanbeDexStepOptionChoiceData>?,
    /** 额外填写的信息 */
    var extraNote: LanbeDexStepOptionRemarkData?,
    /** 已加车商品、服务 */
    val addedServiceList: List<LanbeDexStepOptionServiceData>,
    /** 推荐商品 */
    val recommended: List<LanbeDexStepOptionProductData>?
) : Serializable {

    /**
     * 当前是否已经完善
     */
    var isComplete: Boolean = false

    /**
     * 当前检测项是否已经填写完成
     */
    fun isFillComplete(): Boolean {
        // A text-input item counts as filled only when its answer is non-empty.
        return if (type == TYPE_INPUT_TEXT) {
            !answer.isNullOrEmpty()
        } else {
            // Single and multiple choice are checked alike: one selected choice is enough, and a
            // null choice list counts as unfilled.
            choice?.any { it.isSelect } ?: false
        }
    }

    /**
     * 当前检测项未填写完成时，即 [isFillComplete] 返回 `false` 时，应当展示的错误信息。
     */
    fun getNotFillCompleteErrorMessage(): String {
        return if (type == TYPE_INPUT_TEXT) "必填项【$name】未填写" else "必选项【$name】未选择"
    }

    /**
     * 转换为提交数据
     */
    fun toSubmitData(): LanbeDexSubmitOptionData {
        // The choice list becomes null when choice is null. Images join in list order, each taking
        // the uploaded fileUrl, then imageUrl, then an empty string; for example, one uploaded
        // image and one plain URL give "fileUrl,imageUrl".
        return LanbeDexSubmitOptionData(
            stepOptionId,
            type,
            answer,
            choice?.mapNotNull { if (it.isSelect) it.choiceId else null }
                ?.toCollection(ArrayList()),
            extraNote?.text,
            extraNote?.images?.joinToString(",") { image ->
                image.uploadResult?.fileUrl ?: image.imageUrl ?: ""
            }
        )
    }

    /**
     * Any type other than 3 takes the choice branch in both checks.
     */
    companion object {
        /** 单选 */
        const val TYPE_SINGLE_CHOICE = 1
        /** 多选 */
        const val TYPE_MULTIPLE_CHOICE = 2
        /** 输入文字 */
        const val TYPE_INPUT_TEXT = 3
    }
}
