/*
 * Holds the list of image URLs returned for a text-to-image request.
 */
package com.mideno.deliprint.yxq.ai.models

data class Text2ImageResponse(var urls: List<String>)
