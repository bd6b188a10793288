/*
 * Carries a prompt and its language for a text-to-image request.
 */
package com.mideno.deliprint.yxq.ai.models

data class Text2ImageRequest(
    var prompt: String,
    var language: String
)
