/*
 * Holds an image job's status, result URLs and a map of file paths. It starts idle with empty
 * collections.
 */
package com.mideno.deliprint.yxq.ai.models

import com.mideno.deliprint.yxq.ai.enums.AIImageStatusEnum

data class AIImageExt(
    var status: String = AIImageStatusEnum.IDLE.status,
    var urls: List<String> = listOf(),
    var filePaths: MutableMap<String, String> = hashMapOf()
)
