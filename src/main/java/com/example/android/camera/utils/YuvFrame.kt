package com.example.android.camera.utils

import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

/**
 * One YUV_420_888 camera frame packed into a single NV21 buffer (the Y plane, then V and U
 * interleaved), as RenderScript's YuvToRGB intrinsic reads it. A buffer of the right size from the
 * previous frame is reused. The returned buffer is at position 0.
 */
class YuvFrame(image: Image, reuse: ByteBuffer?) {
    val yuvFormat: Int = ImageFormat.NV21
    val buffer: ByteBuffer

    init {
        val width = image.width
        val height = image.height
        val size = width * height * ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) / 8
        buffer = if (reuse != null && reuse.capacity() == size) reuse else ByteBuffer.allocateDirect(size)
        buffer.clear()
        val planes = image.planes
        val pixelCount = width * height
        copyPlane(planes[0], width, height, 0, 1)
        // NV21 keeps V first in each chroma pair
        copyPlane(planes[2], width / 2, height / 2, pixelCount, 2)
        copyPlane(planes[1], width / 2, height / 2, pixelCount + 1, 2)
        buffer.rewind()
    }

    private fun copyPlane(plane: Image.Plane, width: Int, height: Int, offset: Int, outStride: Int) {
        val src = plane.buffer
        val rowStride = plane.rowStride
        val pixelStride = plane.pixelStride
        var out = offset
        for (row in 0 until height) {
            val rowStart = row * rowStride
            for (col in 0 until width) {
                buffer.put(out, src.get(rowStart + col * pixelStride))
                out += outStride
            }
        }
    }
}
