/*
 * Runs a Camera2 capture screen that picks the back camera with the most autofocus modes, streams
 * its preview into a TextureView and takes single JPEG stills through an ImageReader. Each still
 * is decoded, turned upright from its EXIF tag, center-cropped to the preview's aspect ratio and
 * written as JPEG. In single-result mode the file path goes straight back to the caller. Otherwise
 * the still passes through UCrop into an in-memory list, which a batch save copies into numbered
 * files in a folder under filesDir, along with a configure.json. Camera callbacks, preview
 * requests, the image listener and a one-minute idle timer all run on one HandlerThread. The
 * camera opens when the surface becomes available, closes on pause and reopens on resume.
 */
package com.mideno.deliprint.yxq.view.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.provider.MediaStore
import android.util.Size
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope

import com.alibaba.fastjson.JSONObject
import com.mideno.deliprint.yxq.R
import com.mideno.deliprint.yxq.base.InitActivity
import com.mideno.deliprint.yxq.base.IntentCallBackInterface
import com.mideno.deliprint.yxq.base.PermissionActivity
import com.mideno.deliprint.yxq.base.ViewBindingInitActivity
import com.mideno.deliprint.yxq.databinding.ActivityCameraBinding
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog
import com.mideno.deliprint.yxq.pages.files.ScanFileDirActivity
import com.mideno.deliprint.yxq.tools.ImageTaker
import com.mideno.deliprint.yxq.utils.FileUtil
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil
import com.mideno.deliprint.yxq.utils.readJson
import com.mideno.deliprint.yxq.utils.statusbar.StatusBarUtil
import com.mideno.deliprint.yxq.widget.YXQLoading
import com.mideno.deliprint.yxq.widget.YXQTitleBar
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.talnovik.sdk.LogUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Most camera state is lateinit and is filled in by initializeCamera. Members that can run before
 * that either check isInitialized or catch the exception.
 */
class CameraActivity : ViewBindingInitActivity<ActivityCameraBinding>() {
    private val imageTaker = ImageTaker(this)
    /**
     * This is the most images the ImageReader can hold at once. Each acquired image is closed by
     * use() in the listener, which frees its slot for the next capture.
     */
    private val IMAGE_BUFFER_SIZE = 3
    /**
     * This is the folder under filesDir that holds every batch folder. It comes from the intent
     * and defaults to "captures", and getSaveFileName scans it to avoid duplicate display names.
     */
    private lateinit var rootPathName:String
    /**
     * When this is set, saveAndGotoDirActivity appends into this existing folder instead of
     * creating a new one, and leaving the screen returns to it.
     */
    private var targetDir:String? = null
    private val cameraManager: CameraManager by lazy {
        applicationContext.getSystemService(CAMERA_SERVICE) as CameraManager
    }
    private lateinit var cameraId: String
    /**
     * This is evaluated once, on first access, so cameraId must already be assigned by init before
     * anything reads it.
     */
    private val characteristics: CameraCharacteristics by lazy {
        cameraManager.getCameraCharacteristics(cameraId)
    }
    /**
     * The thread starts as soon as the activity is constructed and is stopped only in onDestroy.
     */
    private val cameraThread = HandlerThread("CameraThread").apply { start() }
    /**
     * This handler delivers camera open and session callbacks, repeating preview frames, the
     * ImageReader listener and the idle-timeout message, all on the camera thread.
     */
    private val cameraHandler = object :Handler(cameraThread.looper){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what){
                // This message fires 60 s after the last sendWakeUpMessage call. The wake-up view
                // is shown on the UI thread, and the repeating preview stops on the camera thread
                // while the device itself stays open.
                MESSAGE->{
                    runOnUiThread {
                        mViewBinding.viewWakeUpCamera.visibility = View.VISIBLE
                    }
                    stopPreView()
                }
            }
        }
    }

   private  lateinit var camera:CameraDevice
   private lateinit var savePath:File
   private lateinit var tempPath:File
    /**
     * This suspends until the device reports onOpened and then returns it. Errors reported before
     * that point resume the caller with a RuntimeException that describes the error code.
     */
    @SuppressLint("MissingPermission")
    private suspend fun openCamera(
        manager: CameraManager,
        cameraId: String,
        handler: Handler? = null
    ): CameraDevice = suspendCancellableCoroutine { cont ->
        manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) {
                cont.resume(device)
            }

            override fun onDisconnected(device: CameraDevice) {
                // Losing the device ends the whole screen rather than trying to reopen it.
                finish()
            }
            override fun onError(device: CameraDevice, error: Int) {
                val msg = when (error) {
                    CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "Camera in use"
                    CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
                    CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Device policy"
                    CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "Fatal (device)"
                    CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "Fatal (service)"
                    else -> "Unknown"
                }
                val exc = RuntimeException("Camera $cameraId error: ($error) $msg")
                // The isActive check is needed because onError can arrive after onOpened has
                // already resumed the continuation, and resuming twice throws
                // IllegalStateException.
                if (cont.isActive) cont.resumeWithException(exc)
            }
        }, handler)
    }
    /**
     * This suspends until the session is configured and then returns it. It uses suspendCoroutine,
     * so cancelling the calling coroutine does not interrupt the wait.
     */
    private suspend fun createCaptureSession(
        device: CameraDevice,
        targets: List<Surface>,
        handler: Handler? = null
    ): CameraCaptureSession = suspendCoroutine { cont ->
        device.createCaptureSession(targets, object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) = cont.resume(session)
            override fun onConfigureFailed(session: CameraCaptureSession) {
                val exc = RuntimeException("Camera ${device.id} session configuration failed")
                cont.resumeWithException(exc)
            }
        }, handler)
    }
    /**
     * Close order is session, device, then reader. Any that are not yet initialised are skipped.
     */
    private fun closeCamera(){
        if (::session.isInitialized) session.close()
        if (::camera.isInitialized) camera.close()
        if (::imageReader.isInitialized) imageReader.close()
    }
    /**
     * This is called on the Main dispatcher from onSurfaceTextureAvailable and onResume. The steps
     * must run in this order: open the device, choose sizes, create the reader, create a session
     * with both surfaces, build the preview request, start the preview, and set the view
     * transform. Each suspend waits for a camera-thread callback.
     */
    suspend fun initializeCamera(surfaceTexture: SurfaceTexture,width: Int,height: Int) {
        // 1. 打开相机设备，等待 onOpened 回调
        camera = openCamera(cameraManager, cameraId, cameraHandler)
        // The !! throws if the camera reports no stream map. Both callers catch the exception and
        // only log it.
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
        val previewSizes = map.getOutputSizes(SurfaceTexture::class.java)
        val jpegSizes = map.getOutputSizes(ImageFormat.JPEG)
        // The preview size and the JPEG size are chosen independently, each only by how close its
        // aspect ratio is to the view's ratio, so the two sizes can differ.
        val optimalPreviewSize = chooseOptimalSize(previewSizes, width, height)
        previewSize = optimalPreviewSize
        val optimalJPEGSize = chooseOptimalSize(jpegSizes, width, height)
        jpegSize = optimalJPEGSize
        // The default buffer size makes the camera deliver frames at the chosen preview size
        // instead of the TextureView's own size.
        val texture = surfaceTexture.apply { setDefaultBufferSize(this@CameraActivity.previewSize.width, this@CameraActivity.previewSize.height) }

        val previewSurface = Surface(texture)
        imageReader = ImageReader.newInstance(
            jpegSize.width, jpegSize.height, ImageFormat.JPEG, IMAGE_BUFFER_SIZE
        )
        // （在拍照时会在 ImageReader 回调里拿到 Image.jpegBuffer）
        // 3. 创建捕获会话（同时支持 预览 Surface 和 ImageReader 的 Surface）
        val targets = listOf(previewSurface, imageReader.surface)
        session = createCaptureSession(camera, targets, cameraHandler)

        // 4. 构造预览请求（TEMPLATE_PREVIEW）
        previewRequestBuilder = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(previewSurface)
            // 开启自动曝光、自动对焦、自动白平衡
            val supportedModes = characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
            LogUtils.d("Supported AF modes: ${supportedModes?.joinToString()}")
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            set(
                CaptureRequest.CONTROL_AE_MODE,
                CaptureRequest.CONTROL_AE_MODE_ON
            )
            set(
                CaptureRequest.CONTROL_AWB_MODE,
                CaptureRequest.CONTROL_AWB_MODE_AUTO
            )
        }
        // The request is built once and reused by every startPreView, including after the idle
        // wake-up.
        previewRequest = previewRequestBuilder.build()
        startPreView()
        // Because this runs on every initialization, its click listeners are installed again each
        // time; setOnClickListener replaces the old listener rather than adding a second one.
        configureTransform(width,height,previewSize)
    }
    private lateinit var session: CameraCaptureSession
    private lateinit var previewRequestBuilder: CaptureRequest.Builder
    private lateinit var imageReader: ImageReader
    private lateinit var previewRequest: CaptureRequest
    private lateinit var jpegSize: Size
    private lateinit var previewSize: Size
    private val previewTransform = Matrix()
    /**
     * This is the batch destination folder, resolved lazily by saveAndGotoDirActivity and listed
     * by readExistImages.
     */
    private var resultPath:File? = null
    /**
     * This is read from the launching intent in init. When true, each photo or picked image is
     * returned to the caller immediately instead of being collected.
     */
    private var singleResultMode = false
    /**
     * This maps the camera buffer onto the TextureView. When bufferSize is null, as from
     * onSurfaceTextureSizeChanged, the buffer is assumed to be the same size as the view.
     */
    fun configureTransform(maxWidth: Int,maxHeight: Int,bufferSize: Size? = null){
        val optimalSize = bufferSize ?: Size(maxWidth,maxHeight)
        val rotation = windowManager.defaultDisplay.rotation
        val matrix = Matrix().also { m ->
            val viewRect = RectF(0f, 0f, maxWidth.toFloat(), maxHeight.toFloat())
            // 旋转缓冲区边界，以匹配 Surface 的方向。90°/270° 时交换宽高
             val bufferRect = RectF(0f, 0f, optimalSize.height.toFloat(), optimalSize.width.toFloat())
            // 居中：计算中心点
             val centerX = viewRect.centerX()
             val centerY = viewRect.centerY()
            // 平移 bufferRect，使其中心与 viewRect 中心对齐。此步骤把缓冲区图像定位到正确的局部区域
             bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
            // FILL maps the view rectangle onto bufferRect independently per axis. In the example,
            // x scales by 1080/1080 = 1 and y by 1920/2160 ≈ 0.889.
            m.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
             // 等比缩放
           val scale = maxOf(maxWidth / optimalSize.width.toFloat(), maxHeight / optimalSize.height.toFloat())
             //这行代码的含义是：取“最大”缩放比例，用于保持图像宽高比不变形（maintain aspect ratio）。
             //保持比例防止拉伸, 用最大值就能“填满 View”，而不留空白（但可能有部分图像被裁剪出画面外）。
           m.postScale(scale, scale, centerX, centerY)
            // 根据屏幕方向应用 90°*rotation 的旋转角度
            m.postRotate((90 * rotation).toFloat(), centerX, centerY)
        }
        previewTransform.set(matrix)
        // The transform only changes how the TextureView draws frames. It has no effect on the
        // captured JPEG, which cropBitmapWithOrientation crops separately.
        mViewBinding.viewFinder.setTransform(matrix)
        mViewBinding.viewTakePhoto.setOnClickListener {
            if (::camera.isInitialized) {
                // The button is disabled to block repeated taps, and takePhoto enables it again
                // once the capture request is prepared.
                mViewBinding.viewTakePhoto.isEnabled = false
                takePhoto()
            }
        }
        mViewBinding.viewClearImage.setOnClickListener {
            // The confirm action, wired in init, deletes savePath and clears the pending list.
            menuDialog.show(getText(R.string.clear_tips_content_fixed).toString(),getText(R.string.clear_fixed).toString())
        }
    }
    private lateinit var menuDialog: ConfirmMenuDialog
    private lateinit var exitMenuDialog: ConfirmMenuDialog
    /**
     * This returns beginSaveName if no configure.json under rootPathName has it as displayName.
     * Otherwise it tries name(1) up to name(999) in order. For example, if "A" and "A(1)" are both
     * taken, it returns "A(2)". It returns null if every candidate is taken.
     */
    private fun getSaveFileName(beginSaveName:String):String?{
        // listFiles returns null when the folder does not exist yet, and then the base name is
        // returned unchanged.
        val allFiles = File(filesDir, rootPathName).listFiles()
        val all = mutableListOf<File>()
        if(allFiles==null||allFiles.size==0){
            return beginSaveName
        }else {
            for (file in allFiles) {
                val configureFile = File(file, "configure.json")
                if (configureFile.exists()) {
                    all.add(configureFile)
                }
            }
            var result: String? = null
            var name = beginSaveName
            for (search in 1..1000) {
                var hasName = false
                for (configure in all) {
                    // Every configure file is read again for each candidate name, so the cost
                    // grows with candidates times folders.
                    if (readJson(configure).getString("displayName") == name) {
                        hasName = true
                        break
                    }
                }
                if (hasName) {
                    name = beginSaveName + "($search)"
                } else {
                    result = name
                    break
                }
            }
            return result
        }
    }

    /**
     * These are the absolute paths of cropped photos waiting for a batch save. updateButton shows
     * their count, and the back and clear dialogs check or empty this list.
     */
    private val images = ArrayList<String>()
    /**
     * This opens UCrop to crop inputFile into outputFile, and the result arrives through the
     * callback. The temporary input file is deleted whether the crop is accepted or cancelled.
     */
    private fun go2Crop(inputFile: File,outputFile: File){
        // The clear and exit dialogs pass savePath to FileUtil.deleteFile, so the folder is
        // recreated here before UCrop writes into it.
        if(::savePath.isInitialized && !savePath.exists()){
            savePath.mkdirs()
        }
        val intent = Intent(mContext, UCropActivity::class.java)
        val bundle = Bundle()
        bundle.putAll(PictureSelectorUtil.getCropBundle(mContext))
        bundle.putBoolean(UCrop.Options.EXTRA_HIDE_BOTTOM_CONTROLS, true)
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI,Uri.fromFile(inputFile))
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI,Uri.fromFile(outputFile))
        intent.putExtras(bundle)
        dismissYXQLoading()
        startActivityForResult(intent, object : IntentCallBackInterface {
            override fun onResultOK(data: Intent?) {
                // When the crop is accepted, single mode hands the path back and finishes. Batch
                // mode appends the path and refreshes the count. A cancelled crop never adds its
                // output.
                if (singleResultMode) {
                    returnSingleImage(outputFile.absolutePath)
                } else {
                    images.add(outputFile.absolutePath)
                    updateButton()
                    LogUtils.d(images.size.toString())
                }
                try {
                    inputFile.delete()
                } catch (_: Exception) {}
            }
            override fun onResultCanceled(data: Intent?) {
                try {
                    inputFile.delete()
                } catch (_: Exception) {}
            }
        })
    }

    /**
     * 读取所有已存在的图片
     */
    private fun readExistImages() {
        // This lists the .jpg files in resultPath, sorted by their numeric base name, with
        // non-numeric names last. For example, "2.jpg" comes before "10.jpg", whereas plain string
        // order would put it after.
        resultPath?.let { dir ->
            images.clear()
            dir.listFiles { file: File ->
                file.isFile && file.extension.lowercase() == "jpg"
            }?.sortedBy { file ->
                file.nameWithoutExtension.toIntOrNull() ?: Int.MAX_VALUE
            }?.forEach { file ->
                images.add(file.absolutePath)
            }
        }
    }

    /**
     * 获取下一个可用的文件起始索引
     */
    private fun readStartIndex(dir: File): Int {
        // This returns one more than the largest numeric name before the first dot among the .jpg
        // files, or 0 when there are none. For example, 0.jpg, 1.jpg and 5.jpg give 6, and
        // "3.x.jpg" counts as 3. Names like "-5.jpg" are coerced up to -1 and so give 0, never a
        // negative index.
        return (dir.listFiles()?.filter { it.isFile && it.name.lowercase().endsWith(".jpg") }
            ?.mapNotNull { file ->
                val name = file.name
                val dotIndex = name.indexOf('.')
                if (dotIndex > 0) {
                    name.substring(0, dotIndex).toIntOrNull()
                } else null
            }?.maxOrNull()?.coerceAtLeast(-1) ?: -1) + 1
    }

    /**
     * The caller reads the file path from EXTRA_RESULT_PATH in a RESULT_OK result.
     */
    private fun returnSingleImage(path:String){
        Intent().let { r ->
            r.putExtra(EXTRA_RESULT_PATH, path)
            setResult(Activity.RESULT_OK, r)
        }
        finish()
    }

    /**
     * This resolves the destination in order: resultPath if already set, then targetDir, then a
     * new folder under rootPathName named from the current time and made unique by
     * getSaveFileName. It then copies every pending image into that folder, writes configure.json,
     * and opens the folder view.
     */
    private fun saveAndGotoDirActivity() {
        if (resultPath == null) {
            targetDir?.let {
                resultPath = File(it)
                LogUtils.d("从原文件夹过来的，保存到原文件夹")
            }
        }
        if (resultPath == null) {
            val date = java.util.Date()
            val sdf = java.text.SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
            val name = sdf.format(date)
            val saveName = getSaveFileName(name)
            resultPath = File(filesDir, "${rootPathName}${File.separator}${saveName}")
            LogUtils.d("新的文件夹")
        }
        val resultDir = resultPath!!
        if(!resultDir.exists())resultDir.mkdirs()
        YXQLoading.loading(this)
        // Numbering continues after the highest existing file, so saves into an existing folder
        // never overwrite earlier images.
        val startIndex = readStartIndex(resultDir)
        var firstImage: String? = null
        // The index advances even when a copy fails, so a failure leaves a gap in the numbering.
        // firstImage records the first copy that succeeded.
        images.forEachIndexed { i, path ->
            val dest = File(resultDir, "${i + startIndex}.jpg")
            try {
                FileInputStream(File(path)).use { input ->
                    FileOutputStream(dest).use { output ->
                        input.copyTo(output)
                    }
                    if (firstImage == null) {
                        firstImage = dest.absolutePath
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // 更新 configure.json
        try {
            val configureFile = File(resultDir, "configure.json")
            // This counts every entry in the folder, including configure.json when it exists. For
            // example, three images plus the config give 4, which becomes 3 after the decrement. A
            // new folder has no config yet, so its count needs no correction.
            var imageCount = resultDir.listFiles()?.size ?: 0
            var config: JSONObject = JSONObject()
            if (configureFile.exists()) {
                // configure.json 本身不计入图片数量
                imageCount--
                config = readJson(configureFile)
            } else {
                // createTime and firstImage are written only when the config is first created.
                // Later saves keep the original values and refresh only the count and the name.
                config["createTime"] = System.currentTimeMillis()
                firstImage?.let { config["firstImage"] = it }
            }
            config["imageCount"] = imageCount
            // displayName always equals the folder name, which is the value getSaveFileName
            // compares against.
            config["displayName"] = configureFile.parentFile!!.name
            FileOutputStream(configureFile).use { it.write(config.toString().toByteArray()) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The loading indicator started above is ended by the caller after this returns.
        ScanFileDirActivity.start(this, resultDir.absolutePath)
        finish()
    }

    /**
     * This writes the bytes to a folder in the public Pictures directory, then asks the media
     * scanner to index the file. onSaved runs from the scanner's completion callback with the
     * MediaStore Uri.
     */
    private fun saveForLegacy(
        context: Context,
        bytes: ByteArray,
        onSaved: (Uri) -> Unit
    ) {
        // 1. 拿到图片目录
        val picturesDir = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val folder = File(picturesDir, "MyCamera").apply {
            if (!exists()) mkdirs()
        }
        // 2. 写文件
        val fileName = "IMG_${System.currentTimeMillis()}.jpg"
        val file = File(folder, fileName).apply {
            writeBytes(bytes)
        }
        // 3. 通知扫描，扫描完成后回调 Uri
        MediaScannerConnection.scanFile(
            context,
            arrayOf(file.absolutePath),
            arrayOf("image/jpeg")
        ) { _, uri ->
            // uri 就是图片的 MediaStore Uri
            onSaved(uri)
        }
    }


    /**
     * This inserts a MediaStore row under Pictures/YXQCamera and streams the bytes into it. If the
     * insert fails, it returns without calling onSaved. If no output stream opens, onSaved is
     * still called with the empty row's Uri.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveForQAndAbove(
        context: Context,
        bytes: ByteArray,
        onSaved: (Uri) -> Unit
    ) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // 直接写到 Pictures/YXQCamera 目录下
            put(MediaStore.Images.Media.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/YXQCamera")
        }
        // 插入一条记录，拿到 Uri
        val uri = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
        ) ?: return  // 失败简单返回
        // 写入图片流
        context.contentResolver.openOutputStream(uri)?.use { os ->
            os.write(bytes)
        }
        // 回调
        onSaved(uri)
    }

    /**
     * RELATIVE_PATH in MediaStore only exists from Android Q, so older versions fall back to
     * writing a file directly.
     */
    private fun saveJpegToGallery(
        context: Context,
        bytes: ByteArray,
        onSaved: (Uri) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveForQAndAbove(context, bytes, onSaved)
        } else {
            saveForLegacy(context, bytes, onSaved)
        }
    }
    companion object {
        private const val MESSAGE = 1001
        private const val EXTRA_TITLE = "title"
        /** 要跳转的 Activity 中传递给调用方的结果路径 */
        const val EXTRA_RESULT_PATH = "resultPath"
        /** 启动时传入：是否以“单张图”模式返回 */
        const val EXTRA_SINGLE_RESULT = "singleResult"
        private val ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }

        /**
         * If the camera permission is missing, this only starts the permission request and does
         * not launch the screen, so the caller must call start again after the permission is
         * granted.
         */
        fun start(context: Context, rootPathName: String, targetDir: String? = null) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                PermissionActivity.requestPermission(context, arrayOf(Manifest.permission.CAMERA),
                    R.string.camera_permission_tips_header,
                    R.string.camera_permission_tips_second,
                    -1)
            } else {
                val intent = Intent(context, CameraActivity::class.java)
                intent.putExtra("rootPathName", rootPathName)
                if (targetDir != null) {
                    intent.putExtra("targetDir", targetDir)
                }
                context.startActivity(intent)
            }
        }
        @JvmStatic
        fun startForSingleResult(
            activity: InitActivity,
            callback: IntentCallBackInterface
        ) = startForSingleResult(activity, null, callback)

        /**
         * The callback receives the photo path in EXTRA_RESULT_PATH. As in start, a missing
         * permission only triggers the request and returns.
         */
        @JvmStatic
        fun startForSingleResult(
            activity: InitActivity,
            title:String?,
            callback: IntentCallBackInterface
        ) {
            // 权限检查
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
                PermissionActivity.requestPermission(activity, arrayOf(Manifest.permission.CAMERA),
                    R.string.camera_permission_tips_header,
                    R.string.camera_permission_tips_second,-1)
                return
            }
            Intent(activity, CameraActivity::class.java).let { intent ->
                intent.putExtra(EXTRA_SINGLE_RESULT, true)
                intent.putExtra(EXTRA_TITLE,title)
                activity.startActivityForResult(intent, callback)
            }
        }
    }

    /**
     * This reads the extras, picks a camera, prepares the crop and temp folders, wires the surface
     * listener, the buttons and both dialogs, and finally arms the idle timer.
     */
    override fun init() {
        singleResultMode = intent.getBooleanExtra(EXTRA_SINGLE_RESULT, false)
        rootPathName = intent.getStringExtra("rootPathName") ?: "captures"
        targetDir = intent.getStringExtra("targetDir")
        intent.getStringExtra(EXTRA_TITLE)?.let {
            mViewBinding.viewTitleBar.setTitle(it)
        }
        val cameras = cameraManager.cameraIdList
        // Starting at -1 lets the first back camera win even when it reports no AF modes, and ties
        // keep the earlier id. At least one back-facing camera is required: otherwise cameraId
        // stays unassigned and reading it throws.
        var maxLength = -1
        for(id in cameras){
            val cameraCharacteristics = cameraManager.getCameraCharacteristics(id)
            //获取支持自动对焦的模式
            val supportedModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)
            LogUtils.d("Supported AF modes: ${supportedModes?.joinToString()}")
            //获取相机所处位置
            val lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
            if(lensFacing == CameraMetadata.LENS_FACING_BACK){
                LogUtils.d("$id is BACK camera")
                // 选择支持对焦模式最多的后置相机
                val length = supportedModes?.size ?: 0
                if(length > maxLength){
                    maxLength = length
                    cameraId = id
                }
            }
        }
        //创建存放裁剪后图像的文件夹
        savePath = File(filesDir,"capture_crop${File.separator}${System.currentTimeMillis()}")
        if(!savePath.exists()){
            savePath.mkdirs()
        }
        //创建临时图像的文件夹
        tempPath = File(filesDir,"temp")
        if(!tempPath.exists()){
            tempPath.mkdirs()
        }
        mViewBinding.imageCountContainer.setOnClickListener {
            saveAndGotoDirActivity()
            YXQLoading.endLoading()
        }
        mViewBinding.viewFinder.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                LogUtils.d("Surface初始化,启动相机$cameraId")
                // The coroutine runs on Main, while its suspend points wait for callbacks
                // delivered on the camera thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    try {
                        initializeCamera(surface, width, height)
                    } catch (e: Exception) {
                        LogUtils.e("Camera init failed: ${e.message}")
                    }
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                // No buffer size is passed here, so the transform is computed as if the buffer
                // matched the new view size.
                configureTransform(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                LogUtils.d("Surface被销毁，关闭相机")
                closeCamera()
                // Returning true tells the TextureView to release the SurfaceTexture itself after
                // the camera is closed.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
        mViewBinding.viewSelectImage.setOnClickListener {
            if (singleResultMode) {
                // In single mode a picked file is returned directly, and a null result does
                // nothing. In batch mode the picked files are added to the pending list and saved
                // straight away.
                imageTaker.takeImage(
                { file ->
                    file?.let { returnSingleImage(it.absolutePath) }
                },
                    false
                )
            } else {
                imageTaker.takeImages { files ->
                    if (files != null) {
                        files.forEach { images.add(it.absolutePath) }
                        saveAndGotoDirActivity()
                        finish()
                    }
                }
            }
        }
        menuDialog = ConfirmMenuDialog(this)
        menuDialog.initDialog(R.string.confirm,0, R.string.cancel_fixed,0)
        menuDialog.setOnConfirmListener {
            // Both the cropped files on disk and the pending list are discarded.
            FileUtil.deleteFile(savePath)
            images.clear()
            updateButton()
            menuDialog.dismiss()
        }
        menuDialog.setOnCancelListener(View.OnClickListener {
            menuDialog.dismiss()
        })
        exitMenuDialog = ConfirmMenuDialog(this)
        exitMenuDialog.initDialog(R.string.confirm,0, R.string.cancel_fixed,0)
        // This discards the pending crops and then returns to the originating folder view, if
        // there was one.
        exitMenuDialog.setOnConfirmListener {
            FileUtil.deleteFile(savePath)
            images.clear()
            exitMenuDialog.dismiss()
            targetDir?.let { ScanFileDirActivity.start(this,it) }
            finish()
        }
        exitMenuDialog.setOnCancelListener(View.OnClickListener {
            exitMenuDialog.dismiss()
        })
        // This restarts the repeating request on the existing session and re-arms the idle timer.
        mViewBinding.viewWakeUpCamera.setOnClickListener {
            mViewBinding.viewWakeUpCamera.visibility = View.GONE
            startPreView()
            sendWakeUpMessage()
        }
        mViewBinding.viewTitleBar.setOnBackPressListener(object : YXQTitleBar.OnBackPressListener {
            override fun onBackPress(): Boolean {
                // Leaving with unsaved images asks for confirmation first, and the dialog's
                // confirm action does the actual exit.
                if (images.isNotEmpty()) {
                    exitMenuDialog.show(getText(R.string.clear_tips_content_fixed).toString(),getText(R.string.go_back_fixed).toString())
                    return true
                }
                targetDir?.let { dir -> ScanFileDirActivity.start(this@CameraActivity, dir) }
                finish()
                return true
            }
        })
        sendWakeUpMessage()
    }
    // 一分钟无操作后停止预览，并显示唤醒按钮
    private fun sendWakeUpMessage(){
        cameraHandler.removeMessages(MESSAGE)
        cameraHandler.sendEmptyMessageDelayed(MESSAGE,60000L)
    }
    private fun startPreView(){
            try {
                // Any failure is swallowed, including a session that has not been created yet or
                // has been closed.
                session.setRepeatingRequest(previewRequest, null, cameraHandler)
            } catch (_: Exception) {
                //ignore
            }
    }

    private fun stopPreView(){
        // The pending timeout is removed as well, so it cannot fire after the preview has already
        // been stopped.
        cameraHandler.removeMessages(MESSAGE)
        try {
            session.stopRepeating()
        } catch (_: Exception) {
            //ignore
        }
    }
    /**
     * This computes JPEG_ORIENTATION from the sensor angle and the display rotation, installs the
     * image listener, and then submits one still capture that goes only to the reader.
     */
    private fun takePhoto(){
        if(!::camera.isInitialized||!::imageReader.isInitialized){
            mViewBinding.viewTakePhoto.isEnabled = true
        }
        showYXQLoading()
       val cameraId = camera.id
        val sensorOrientation = getImageRotation(cameraId)
        val DisplayRot = windowManager.defaultDisplay.rotation
        var deviceDegrees = 0
        // For example, a sensor at 90 degrees with ROTATION_0 gives 90, and with ROTATION_90 gives
        // 180.
        when(DisplayRot){
            0->deviceDegrees = 0
            1->deviceDegrees = 90
            2->deviceDegrees = 180
            3->deviceDegrees = 270
        }
        val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
        var jpegOrientation = (sensorOrientation + deviceDegrees) % 360
        if(facing == CameraCharacteristics.LENS_FACING_FRONT){
            // For front cameras the angle is mirrored. For example, 90 becomes 270, while 0 stays
            // 0.
            jpegOrientation = (360 - jpegOrientation) % 360
        }
        val jpegRequest = camera.createCaptureRequest(
            CameraDevice.TEMPLATE_STILL_CAPTURE
        ).apply {
            // The still request targets only the reader, while the preview keeps running from the
            // repeating request.
            addTarget(imageReader.surface)
            set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation)
        }
        mViewBinding.viewTakePhoto.isEnabled = true
        // 异步拿帧
        imageReader.setOnImageAvailableListener({ reader ->
            reader.acquireNextImage().use { img ->
                val t1 = System.currentTimeMillis()
                // A JPEG Image has a single plane that holds the compressed bytes.
                val buf = img.planes[0].buffer
                val bytes = ByteArray(buf.remaining()).also { buf.get(it) }
                // Some devices apply JPEG_ORIENTATION by writing the EXIF tag rather than rotating
                // the pixels, and this call turns those images upright.
                val bmp = decodeBitmapWithExif(bytes)
                LogUtils.d("解码耗时:${System.currentTimeMillis() - t1}")
                val t2 = System.currentTimeMillis()
                // With the default orientation of 0, the crop uses the view's width and height as
                // they are.
                val finalBmp = cropBitmapWithOrientation(bmp,mViewBinding.viewFinder)
                LogUtils.d("裁剪耗时:${System.currentTimeMillis() - t2}")
                val t3 = System.currentTimeMillis()
                val suffix = "IMG_${System.currentTimeMillis()}.png"
                val saveFile = File(savePath, suffix)
                // Both files share one name. In batch mode, tempFile is the UCrop input and
                // saveFile its output; in single mode the JPEG goes straight to saveFile.
                val tempFile = File(tempPath, suffix)
                try {
                    FileOutputStream(if (singleResultMode) saveFile else tempFile).use { out ->
                        finalBmp.compress(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            out
                        )
                        LogUtils.d("保存耗时:${System.currentTimeMillis() - t3}")
                        // 启动 UCrop
                        if (singleResultMode) {
                            //直接返回单张结果：直接传递保存的png路径即可
                            runOnUiThread {
                                dismissYXQLoading()
                                returnSingleImage(saveFile.absolutePath)
                            }
                        } else {
                            go2Crop(tempFile, saveFile)
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e("Save PNG failed: ${e.message}")
                    runOnUiThread { dismissYXQLoading() }
                    toastShortInUIThread(R.string.save_failed_fixed)
                }
            }
        }, cameraHandler)

        session.capture(jpegRequest.build(), null, cameraHandler)
    }

    /**
     * This picks the option whose width/height ratio is closest to the view's long side divided by
     * its short side, and ignores resolution; ties keep the earlier option. For example, a
     * 1080x2160 view gives 2.0, so 1440x720 (2.0) beats 1920x1080 (≈1.78). An empty array throws
     * at choices[0].
     */
    fun chooseOptimalSize(
        choices: Array<Size>,
        desiredWidth: Int,
        desiredHeight: Int
    ): Size {
        val desiredRatio = maxOf(desiredWidth, desiredHeight).toDouble() / minOf(desiredWidth, desiredHeight)
        var bestSize: Size? = null
        var minRatioError = Double.MAX_VALUE
        for (option in choices) {
            val ratio = option.width.toDouble() / option.height
            val error = abs(ratio - desiredRatio)
            if (error < minRatioError) {
                minRatioError = error
                bestSize = option
            }
        }
        // 如果没找到合适的，就取第一个作为回退
        val finalSize = bestSize ?: choices[0]
        LogUtils.d("选择尺寸:${finalSize.width}x${finalSize.height}")
        return finalSize
    }

    /**
     * This crops the largest centered region that matches the view's aspect ratio. For example, a
     * 3000x4000 bitmap and a 1080x2160 view give ratios 0.75 > 0.5, so targetW = 2000, x = 500 and
     * the crop is Rect(500,0,2500,4000). At 90 or 270 degrees, the view's sides are swapped first.
     */
    fun cropBitmapWithOrientation(
        src: Bitmap,
        previewView: TextureView,
        orientation: Int = 0
    ): Bitmap {
        val viewW = if (orientation == 90 || orientation == 270) previewView.height else previewView.width
        val viewH = if (orientation == 90 || orientation == 270) previewView.width else previewView.height
        val viewRatio = viewW.toFloat() / viewH
        // 3. 计算 bitmap 的宽高比
        val bitmapRatio = src.width.toFloat() / src.height
        // 4. 计算中心裁剪区域
        val cropRect: Rect = if (bitmapRatio > viewRatio) {
            // 图片太宽，左右裁剪
            val targetW = (src.height * viewRatio).toInt()
            val x = ((src.width - targetW) / 2f).toInt()
            Rect(x, 0, x + targetW, src.height)
        } else {
            // 图片太高，上下裁剪
            val targetH = (src.width / viewRatio).toInt()
            val y = ((src.height - targetH) / 2f).toInt()
            Rect(0, y, src.width, y + targetH)
        }
        // 5. 创建裁剪后 bitmap
        var resultBmp = Bitmap.createBitmap(
            src,
            cropRect.left,
            cropRect.top,
            cropRect.width(),
            cropRect.height()
        )
        // 6. 根据 orientation 旋转
        if (orientation != 0) {
            val matrix = Matrix().apply {
                postRotate(orientation.toFloat())
            }
            // The rotation is applied after cropping, so the crop is measured in the unrotated
            // bitmap's coordinates.
            resultBmp = Bitmap.createBitmap(resultBmp, 0, 0, resultBmp.width, resultBmp.height, matrix, true)
        }

        return resultBmp
    }
    /**
     * 从 JPEG 字节数组读取 EXIF，并旋转回正后返回 Bitmap
     */
    fun decodeBitmapWithExif(jpegBytes: ByteArray): Bitmap {
        // 1. 解码原图
        val raw = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)

        // 2. 读取 EXIF 方向
        val exif = ExifInterface(jpegBytes.inputStream())
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // 3. 计算需要的旋转角度
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90  -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else                                 -> 0
        }

        // 4. 如果不需要旋转，直接返回
        if (degrees == 0) return raw

        // 5. 创建矩阵旋转回正
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // filter=true smooths the resampled pixels during the rotation.
        return Bitmap.createBitmap(
            raw, 0, 0, raw.width, raw.height,
            matrix, /* filter= */true
        )
    }

    override fun getLayoutId() = R.layout.activity_camera
    override fun finish() {
        super.finish()
    }


    fun isScalePrint() = rootPathName == "scan2Print"
    /**
     * Both the preview and the device are released whenever the screen loses focus. The session
     * field stays initialized, which is how onResume knows a session existed before.
     */
    override fun onPause() {
        super.onPause()
        LogUtils.d("页面失去焦点，停止预览")
        stopPreView()
        closeCamera()
    }

    override fun onResume() {
        super.onResume()
        // The first open goes through onSurfaceTextureAvailable. This only reopens the camera
        // when a session was created before.
        if(mViewBinding.viewFinder.isAvailable&&::session.isInitialized){
            LogUtils.d("页面重新获取焦点，重开预览")
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // This repeats the whole initialization: it reopens the device and creates a
                    // new reader, session and preview request.
                    initializeCamera(mViewBinding.viewFinder.surfaceTexture!!, mViewBinding.viewFinder.width, mViewBinding.viewFinder.height)
                } catch (e: Exception) {
                    LogUtils.e("Camera init failed: ${e.message}")
                }
            }
        }
        sendWakeUpMessage()
    }

    override fun onDestroy() {
        // Pending timeouts are dropped before quitSafely, so the idle message cannot run after
        // destroy.
        cameraHandler.removeCallbacksAndMessages(null)
        cameraThread.quitSafely()
        super.onDestroy()
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // This only sees touches that no child view consumed, and each one restarts the idle
        // countdown.
        sendWakeUpMessage()
        return super.onTouchEvent(event)
    }
    override fun setStatusBar() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false)
        StatusBarUtil.setStatusBarColor(this, Color.BLACK)
    }

    /**
     * This falls back to 0 when the camera reports no sensor orientation.
     */
    fun getImageRotation(cameraId: String): Int {
        // 1. 获取相机特性
        val characteristics = cameraManager.getCameraCharacteristics(cameraId)
        // 2. 读取传感器安装角度。这个值代表相机 sensor 在设备上的物理安装方向，取值通常是 0、90、180、270。
        val sensorOrientation = characteristics.get(
            CameraCharacteristics.SENSOR_ORIENTATION
        ) ?: 0
        return sensorOrientation
    }
    /**
     * The clear button and the count badge are shown only while images are pending.
     */
    fun updateButton(){
        if(images.isNotEmpty()) {
            mViewBinding.viewClearImage.visibility = View.VISIBLE
            mViewBinding.imageCountContainer.visibility =View.VISIBLE
            mViewBinding.viewTvImageCount.text = images.size.toString()
        }else{
            mViewBinding.viewClearImage.visibility = View.GONE
            mViewBinding.imageCountContainer.visibility =View.GONE
        }
    }
}
