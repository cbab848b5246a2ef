/*
 * A page result whose items are question-answer records.
 */
package com.ch999.sales.ai.common.model.data

import paging.PageResult

class AISalesAssistantQaListData : PageResult<AISalesAssistantQaData>()
