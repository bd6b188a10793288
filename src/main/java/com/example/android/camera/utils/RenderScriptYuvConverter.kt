/*
 * Converts camera YUV Image frames into an RGBA Bitmap with the RenderScript YUV-to-RGB intrinsic.
 * convertImage wraps the image in a YuvFrame, copies its buffer into a byte array, uploads that
 * into a typed input Allocation, runs the intrinsic into an output Allocation and copies the
 * result into the caller's Bitmap. The allocations and the byte array are kept between calls and
 * rebuilt only when needsNewAllocation detects a change. convertImage is synchronized, so two
 * callers cannot use this shared state at the same time.
 */
package com.example.android.camera.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import java.nio.ByteBuffer

class RenderScriptYuvConverter(context: Context) {
    private val renderScript = RenderScript.create(context)
    private val yuvToRgbIntrinsic =
        ScriptIntrinsicYuvToRGB.create(renderScript, Element.U8_4(renderScript))
    private var inputAllocation: Allocation? = null
    private var outputAllocation: Allocation? = null
    private var yuvBuffer: ByteArray = ByteArray(0)
    private var cachedBuffer: ByteBuffer? = null

    // Allocations are recreated only when the frame size, format or buffer size changes
    private fun needsNewAllocation(image: Image, frame: YuvFrame): Boolean {
        val lastAllocation = inputAllocation
        // A changed buffer capacity also forces a rebuild, which keeps yuvBuffer the same size as
        // the frame buffer.
        return lastAllocation == null ||
                lastAllocation.type.x != image.width ||
                lastAllocation.type.y != image.height ||
                lastAllocation.type.yuv != frame.yuvFormat ||
                yuvBuffer.size != frame.buffer.capacity()
    }

    /**
     * The output allocation is sized from the image, so the Bitmap passed in must have the image's
     * width and height.
     */
    @Synchronized
    fun convertImage(image: Image, output: Bitmap) {
        val frame = YuvFrame(image, cachedBuffer)
        // Kept so that the next call passes this buffer back into YuvFrame.
        cachedBuffer = frame.buffer

        if (needsNewAllocation(image, frame)) {
            val inputType = Type.Builder(renderScript, Element.U8(renderScript))
                .setX(image.width)
                .setY(image.height)
                .setYuvFormat(frame.yuvFormat)
                .create()
            inputAllocation = Allocation.createTyped(
                renderScript, inputType, Allocation.USAGE_SCRIPT
            )

            // Sized to the buffer's capacity, so the get below fills the whole array.
            yuvBuffer = ByteArray(frame.buffer.capacity())

            val outputType = Type.Builder(renderScript, Element.RGBA_8888(renderScript))
                .setX(image.width)
                .setY(image.height)
                .create()
            outputAllocation =
                Allocation.createTyped(renderScript, outputType, Allocation.USAGE_SCRIPT)
        }
        frame.buffer.get(yuvBuffer)
        inputAllocation!!.copyFrom(yuvBuffer)
        inputAllocation!!.copyFrom(yuvBuffer)

        // The input is set on every call because inputAllocation may have just been replaced.
        yuvToRgbIntrinsic.setInput(inputAllocation)
        yuvToRgbIntrinsic.forEach(outputAllocation)
        outputAllocation!!.copyTo(output)
    }
}
