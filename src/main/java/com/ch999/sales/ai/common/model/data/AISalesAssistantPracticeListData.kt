package com.ch999.sales.ai.common.model.data

import paging.PageResult

/**
 *@Description AI对练练习列表分页数据
 */
class AISalesAssistantPracticeListData : PageResult<AISalesAssistantPracticeData>() {}
