/*
 * Shows one scan folder's JPG pages as a three-column grid and keeps a processed copy and a
 * full-quality crop copy of each page under sibling cache folders in filesDir. The init step
 * builds the grid from whatever exists, then a worker thread processes every page that has no
 * processed copy yet and reloads the grid on the UI thread. Tapping a page opens the crop screen
 * on the original, and its result overwrites both copies for that page. Deleting, renaming and
 * launching the print preview all work against the same folder name, with configure.json holding
 * the display name and page summary.
 */
package com.mideno.deliprint.yxq.pages.files

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.mideno.deliprint.yxq.R
import com.mideno.deliprint.yxq.base.IntentCallBackInterface
import com.mideno.deliprint.yxq.base.ViewBindingInitActivity
import com.mideno.deliprint.yxq.context.AppContext
import com.mideno.deliprint.yxq.databinding.ActivityScanFileDirBinding
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog
import com.mideno.deliprint.yxq.dialog.common.CommonInputDialogStyleOne
import com.mideno.deliprint.yxq.file.FilePrintPreview
import com.mideno.deliprint.yxq.utils.FileUtil
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil
import com.mideno.deliprint.yxq.utils.ScanPrintAlgorithm
import com.mideno.deliprint.yxq.utils.readJson
import com.mideno.deliprint.yxq.utils.saveAsJPG
import com.mideno.deliprint.yxq.utils.toBitmapByExif
import com.mideno.deliprint.yxq.view.camera.CameraActivity
import com.mideno.deliprint.yxq.widget.YXQLoading
import com.yalantis.ucrop.UCropActivity
import com.talnovik.sdk.LogUtils
import java.io.File

/**
 * Needs the "dirPath" extra, as set by start; without it the activity finishes at once.
 */
class ScanFileDirActivity : ViewBindingInitActivity<ActivityScanFileDirBinding>() {
    private lateinit var adapter: ScanFileDirItemAdapter
    private lateinit var menuDialog: ConfirmMenuDialog
    private var dirPath: String? = null
    /**
     * Holds the processed copy of each page, keyed by the same file name as the original, under
     * filesDir/scan2PrintCached/<folder name>.
     */
    private var afterAlgorithmDirFile: File? = null
    /**
     * Holds full-quality, EXIF-rotated or user-cropped copies under
     * filesDir/scan2CropCached/<folder name>; this folder is what the print preview receives.
     */
    private var afterCropDirFile: File? = null
    /**
     * Runs parallel to oriImages: index i is the processed copy if one exists, else the original,
     * plus one trailing empty entry with no counterpart in oriImages.
     */
    private lateinit var images: MutableList<String>
    private lateinit var oriImages: MutableList<String>
    private lateinit var displayName: String
    private lateinit var inputFileNameDialog: CommonInputDialogStyleOne<String>

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_file_dir
    }

    override fun init() {
        if (AppContext.getInstance().isFullScreen) {
            mViewBinding.viewContent.fitsSystemWindows = true
        } else {
            mViewBinding.viewTitleBar.setBackgroundColor(Color.WHITE)
            mViewBinding.viewContent.setBackgroundColor(Color.WHITE)
        }
        dirPath = intent.getStringExtra("dirPath")
        if (dirPath == null) {
            finish()
            return
        }
        // Both cache folders must be set before loadData, because loadData looks up processed
        // copies in afterAlgorithmDirFile.
        afterAlgorithmDirFile =
            File(File(filesDir, "scan2PrintCached"), File(dirPath!!).name)
        afterCropDirFile =
            File(File(filesDir, "scan2CropCached"), File(dirPath!!).name)
        if (!afterCropDirFile!!.exists()) {
            afterCropDirFile!!.mkdirs()
        }
        adapter = ScanFileDirItemAdapter()
        // The first load shows what exists now, so pages appear before processing finishes; the
        // thread below reloads once missing copies are written.
        loadData(dirPath)
        //初始化rv
        adapter.setList(images)
        Thread {
            checkNeedAlgorithm()
            runOnUiThread {
                loadData(dirPath)
                adapter.setList(images)
            }
        }.start()
        var configureObject =
            readJson(File(dirPath, "configure.json"))
        displayName = configureObject.getString("displayName")
        mViewBinding.viewTitleBar.setTitle(displayName)

        adapter.setCallback(imageCallBack)
        mViewBinding.viewRvList.layoutManager = GridLayoutManager(this, 3)
        mViewBinding.viewRvList.adapter = adapter
        menuDialog = ConfirmMenuDialog(this)
        menuDialog.initDialog(R.string.confirm, 0, R.string.cancel_fixed, 0)
        menuDialog.setOnConfirmListener {
            // Selecting every page removes the whole folder and both cache folders, so nothing is
            // left to show and the activity closes.
            if (adapter.isAllSelect) {
                FileUtil.deleteFile(File(dirPath!!))
                //删除缓存图片
                File(dirPath!!.replace("scan2Print", "scan2PrintCached")).delete()
                afterAlgorithmDirFile?.let { FileUtil.deleteFile(it) }
                afterCropDirFile?.let { FileUtil.deleteFile(it) }


                finishManager()
                menuDialog.dismiss()
                showToast(getString(R.string.deletion_successful_fixed))
                finish()
            } else {
                // A selected path may point at either the processed copy or the original (see
                // loadData), so each derived path for the original, processed and crop copies is
                // tried; an exception on one page is swallowed so the rest are still deleted.
                for (path in adapter.getSelectItem()) {
                    //删除缓存图片
                    try {
                        File(
                            path.replace(
                                "scan2Print",
                                "scan2PrintCached"
                            )
                        ).delete()
                        File(
                            path.replace("scan2PrintCached", "scan2Print")
                        ).delete()
                        File(
                            path.replace(
                                "scan2PrintCached",
                                "scan2CropCached"
                            )
                        ).delete()
                        File(path).delete()
                    } catch (e: Exception) {
                    }
                }
                showToast(getString(R.string.deletion_successful_fixed))
                // Reload before rewriting configure.json so its page count and first image reflect
                // the pages left on disk.
                loadData(dirPath)
                updateConfigureJson(File(dirPath!!), images)
                adapter.setList(images)
                finishManager()
                menuDialog.dismiss()
            }
            adapter.isEdit = false
        }
        inputFileNameDialog = CommonInputDialogStyleOne(mContext)
        inputFileNameDialog.setTitle(R.string.rename_fixed)
        inputFileNameDialog.setHint(R.string.please_enter_a_folder_name_fixed)
        inputFileNameDialog.setEmptyPass(true)
        inputFileNameDialog.setCallback { text, file ->

            if (TextUtils.isEmpty(text)) {
                showToast(getString(R.string.file_name_cannot_be_empty_fixed))
                return@setCallback
            }
            // An unchanged name skips the uniqueness check, which would otherwise compare against
            // the other folders only and might still pass.
            if (text == displayName) {
                showToast(getString(R.string.save_sucess))
                inputFileNameDialog.dismiss()
                return@setCallback
            }

            var saveFileName =
                getSaveFileName(text)
            // A null result means every suffix up to (1000) was already taken.
            if (saveFileName != null) {
                updateDisplayName(saveFileName)
                displayName = saveFileName
                mViewBinding.viewTitleBar.setTitle(saveFileName)
                inputFileNameDialog.dismiss()
            } else {
                showToast(getString(R.string.save_failed_fixed))
            }
        }
        menuDialog.setOnCancelListener(View.OnClickListener {
            menuDialog.dismiss()
        })
        mViewBinding.viewIvAllSelected.setOnClickListener(this)
        mViewBinding.tvDelete.setOnClickListener(this)
        mViewBinding.viewTvManager.setOnClickListener {
            // Each toggle resets the select-all icon and the delete label to zero with the grey
            // background, whichever way the mode switches.
            mViewBinding.viewIvAllSelected.isSelected = false
            mViewBinding.tvDelete.text = getText(R.string.txt_delete).toString() + "(0)"
            mViewBinding.tvDelete.setBackgroundResource(R.drawable.shape_solid_c0c0c0_r_38)

            if (!mViewBinding.viewTvManager.isSelected) {
                mViewBinding.viewTvManager.isSelected = true
                mViewBinding.viewTvManager.setText(R.string.done_fixed)
                mViewBinding.viewLlEditPanel.visibility = View.VISIBLE
            } else {
                mViewBinding.viewTvManager.isSelected = false
                mViewBinding.viewTvManager.setText(R.string.manage_fixed)
                mViewBinding.viewLlEditPanel.visibility = View.GONE
                // By now isSelected is already false, so finishManager does not click again and no
                // loop occurs.
                finishManager()
            }
            val tempIsEdit = adapter.isEdit
            // Edit mode is only entered when the adapter has items it can select; with none, a
            // lingering edit state is turned off instead.
            if (adapter.getAvailableItemCount() > 0) {
                adapter.isEdit = !tempIsEdit
            } else if (tempIsEdit) {
                adapter.isEdit = false
            }
        }
        mViewBinding.viewTitleBar.titleView.setOnClickListener {
            inputFileNameDialog.show(displayName)
        }
        mViewBinding.viewTvNextStep.setOnClickListener {
            val intent = Intent(this, FilePrintPreview::class.java)
            // The preview gets the crop folder, not the processed one, starting at the first page.
            intent.putExtra("filePath", afterCropDirFile!!.absolutePath)
            intent.putExtra("openPage", "scan")
            intent.putExtra("mIndex", 0)
            startActivity(intent)
        }
    }

    override fun setStatusBar() {
        if (!fullScreen()) {
            super.setStatusBar()
        } else {
            setRootViewFitsSystemWindows(true, true)
        }
    }

    /**
     * Returns early after finish() when the folder is missing, leaving both lists empty and
     * without the camera tile.
     */
    private fun loadData(dirPath: String?) {
        if (this::images.isInitialized) {
            images.clear()
            oriImages.clear()
        } else {
            images = mutableListOf()
            oriImages = mutableListOf()
        }

        var dir = File(dirPath)
        if (!dir.exists() || !dir.isDirectory) {
            finish()
            return
        }
        (dir.listFiles { file ->
            file.isFile && file.extension.lowercase() == "jpg"
        }
            ?.toList()
            ?: emptyList()).sortedBy {
                // Numeric names sort by value and all others sort last, so 2.jpg, 10.jpg, a.jpg
                // keep that order rather than the text order 10, 2, a.
                it.nameWithoutExtension.toIntOrNull() ?: Int.MAX_VALUE
            }.forEach {
                //判断对应的算法处理文件存不存在
                var tempF = File(afterAlgorithmDirFile, it.name)
                // Prefer the processed copy for display while still tracking the original at the
                // same index for cropping.
                if (tempF.exists()) {
                    images.add(tempF.absolutePath)
                } else {
                    images.add(it.absolutePath)
                }
                // Only originals go into oriImages, so onClick can map a grid position back to the
                // file the crop screen should open.
                this.oriImages.add(it.absolutePath)
            }
        // trailing empty entry is the tile that opens the camera
        images.add("")
    }


    /**
     * Runs on the worker thread started in init; all loading-dialog calls are posted to the UI
     * thread.
     */
    private fun checkNeedAlgorithm() {
        val imageFiles =
            File(dirPath).listFiles { file ->
                file.isFile && file.extension.lowercase() == "jpg"
            }?.toList() ?: emptyList()
        val needDealImgs = mutableListOf<File>()
        imageFiles.forEach {
            val targetFile = File(afterAlgorithmDirFile, it.name)
            // A page counts as pending only when its processed copy is absent; crop copies are not
            // checked here.
            if (!targetFile.exists()) {
                needDealImgs.add(it)
            }
        }
        if (needDealImgs.isNotEmpty()) {
            runOnUiThread {
                YXQLoading.nloading(
                    this,
                    getString(R.string.processing_fixed) + " (1/${needDealImgs.size})"
                )
            }
            for (it in needDealImgs.withIndex()) {
                runOnUiThread {
                    // The counter is one-based, so with 3 pending pages it shows 1/3, 2/3, 3/3.
                    YXQLoading.updateNotAutoDismissYXQLoadingMessage(
                        getString(R.string.processing_fixed) + " (${(it.index + 1)}/${needDealImgs.size})"
                    )
                }
                val targetFile = File(afterAlgorithmDirFile, it.value.name)

                LogUtils.d("正在转换${it.value.absolutePath}到${targetFile.absolutePath}")
                // Pages that cannot be decoded are skipped, leaving them pending for the next run.
                val bmp = decodeBitmapWithExifRotation(it.value) ?: continue

                //写个文件存bmp
                val cropOutFile = File(afterCropDirFile, it.value.name)
                // An existing crop copy is kept so a crop the user already made is not replaced by
                // the uncropped original.
                if (!cropOutFile.exists()) {
                    bmp!!.saveAsJPG(cropOutFile.absolutePath, 100)
                }
                val afterBmp = ScanPrintAlgorithm.image2ScanPrintV1(bmp!!, this)
                afterBmp.saveAsJPG(targetFile.absolutePath)
                bmp.recycle()
            }
            // Keeps the dialog up for a second after the last page before ending it.
            Thread.sleep(1000)
            runOnUiThread { YXQLoading.endNLoading() }
        }
    }

    fun decodeBitmapWithExifRotation(file: File): Bitmap? {
        // Returns null for a missing or undecodable file, so callers skip that page.
        if (!file.exists()) return null

        val originalBitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        try {
            val exif = ExifInterface(file.absolutePath)
            // Missing orientation data falls back to ORIENTATION_NORMAL, so the decoded bitmap is
            // returned as is.
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(originalBitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(originalBitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(originalBitmap, 270f)
                else -> originalBitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If reading EXIF fails, the unrotated bitmap is still usable, so it is returned
            // rather than null.
            return originalBitmap
        }
    }

    /**
     * Rotate a bitmap by the specified degrees.
     */
    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix().apply { postRotate(angle) }
        // With filtering on, the rotated result takes the rotated bounds, so a 4000x3000 source
        // turned 90 degrees comes out 3000x4000.
        return Bitmap.createBitmap(
            source, 0, 0, source.width, source.height, matrix, true
        )
    }

    var imageCallBack: ScanFileDirItemAdapter.Callback = object : ScanFileDirItemAdapter.Callback {
        override fun onCheck(item: String?, checked: Boolean) {
            // The callback field is built before init assigns the adapter, so early calls return
            // here.
            if (!this@ScanFileDirActivity::adapter.isInitialized) {
                return
            }
            mViewBinding.viewIvAllSelected.isSelected = adapter.isAllSelect
            val size = adapter.getSelectItemCount()
            mViewBinding.tvDelete.text =
                getText(R.string.txt_delete).toString() + "($size)"
            updateDeleteCount(size)
        }

        override fun onClick(item: String, position: Int) {
            // The empty trailing entry is the camera tile; this screen closes after opening the
            // camera for this folder.
            if (TextUtils.isEmpty(item)) {
                CameraActivity.start(
                    this@ScanFileDirActivity,
                    "scan2Print",
                    dirPath
                )
                finish()
                return
            }
            // Cropping always starts from the original, not the processed copy, and writes to one
            // shared cache file that each crop reuses.
            goCrop(
                oriImages[position],
                File(filesDir, "scan2PrintCropCache.jpg").absolutePath
            )
        }

    }

    /**
     * 修改文件夹名字
     */
    private fun updateDisplayName(displayName: String): Unit {
        // The parameter shadows the field of the same name; the caller updates the field after
        // this returns.
        var configFile = File(dirPath, "configure.json")
        //读取configure.json
        var configureObject = readJson(configFile)
        configureObject.put("displayName", displayName)
        try {
            val updatedJson = configureObject.toString()
            configFile.writeText(updatedJson, Charsets.UTF_8)
            // The success toast appears only when the write succeeds; a failed write is only
            // logged.
            showToast(getString(R.string.save_sucess))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getSaveFileName(text: String): String? {
        var displayName: String? = text
        var i = 1
        var displayNames = mutableListOf<File>()
        // The current folder is left out by path, so keeping a name already held only by this
        // folder is allowed.
        File(filesDir, "scan2Print").listFiles()?.forEach {
            if (dirPath != it.absolutePath) {
                val file = File(it, "configure.json")
                if (file.exists()) {
                    displayNames.add(file);
                }
            }
        }
        if (displayNames.size == 0) {
            return displayName
        }
        // Every pass rereads each other folder's configure.json; a match appends the next suffix
        // and repeats. With "Doc" and "Doc(1)" taken elsewhere, passes try Doc, Doc(1), then
        // return Doc(2).
        while (i < 1001) {
            var isExist = false
            for (it in displayNames) {
                var configureObject =
                    readJson(
                        it
                    )
                if (configureObject.getString("displayName") == displayName) {
                    isExist = true
                    displayName = text + "(${i})"
                    i++
                    break
                }
            }
            if (!isExist) {
                return displayName
            }
        }
        return null
    }

    private fun updateDeleteCount(size: Int) {
        if (size == 0) {
            mViewBinding.tvDelete.setBackgroundResource(R.drawable.shape_solid_c0c0c0_r_38)
        } else {
            mViewBinding.tvDelete.setBackgroundResource(R.drawable.shape_solid_main_r_38)
        }
    }

    private fun deleteExcel() {
        // The confirmation dialog opens only when at least one item is selected; its confirm
        // listener in init does the deletion.
        if (adapter.getSelectItemCount() <= 0) return
        menuDialog.show(
            getText(R.string.confirm_deletion_message_fixed).toString(),
            getText(R.string.confirm_deletion_fixed).toString()
        )
    }

    override fun onClick(id: Int) {
        super.onClick(id)
        if (id == R.id.tv_delete) {
            deleteExcel()
        } else if (id == R.id.view_iv_all_selected) {
            if (!this@ScanFileDirActivity::adapter.isInitialized) {
                return
            }
            mViewBinding.viewIvAllSelected.isSelected =
                !mViewBinding.viewIvAllSelected.isSelected
            // After selecting all, the delete label shows the adapter's available count, not the
            // grid size with the camera tile.
            var size = adapter.getAvailableItemCount()
            if (mViewBinding.viewIvAllSelected.isSelected) {
                adapter.selectAll()
                mViewBinding.tvDelete.text =
                    getText(R.string.txt_delete).toString() + "($size)"
                updateDeleteCount(size)
            } else {
                adapter.unSelectAll()
                mViewBinding.tvDelete.text = getText(R.string.txt_delete).toString() + "(0)"
                updateDeleteCount(0)
            }
        }
    }

    private fun finishManager() {
        // Used from outside the manager button to leave manage mode through the same click path,
        // which also hides the edit panel.
        if (mViewBinding.viewTvManager.isSelected) {
            mViewBinding.viewTvManager.performClick()
        }
    }

    fun goCrop(file: String, outputFile: String) {
        val intent = Intent(this, UCropActivity::class.java)
        val bundle = Bundle()
        bundle.putAll(PictureSelectorUtil.getCropBundle(mContext))
        bundle.putBoolean("com.yalantis.ucrop.HideBottomControls", true)
        // The input is the original page; the result extra "com.yalantis.ucrop.CropInputOriginal"
        // is read back to find which page it belongs to.
        bundle.putParcelable("com.yalantis.ucrop.InputUri", Uri.fromFile(File(file)))
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", Uri.fromFile(File(outputFile)))
        intent.putExtras(bundle)
        startActivityForResult(intent, object : IntentCallBackInterface {
            override fun onResultOK(data: Intent?) {
                YXQLoading.loading(this@ScanFileDirActivity)
                // Decoding, saving and processing run off the UI thread; the grid reloads on the
                // UI thread even when no data came back.
                Thread {
                    if (data != null) {
                        var originalPath =
                            data.getStringExtra("com.yalantis.ucrop.CropInputOriginal")!!
                        var currentCacheFile =
                            data.getParcelableExtra<Uri>("output")!!
                        var cacheBitmap = currentCacheFile.toBitmapByExif(this@ScanFileDirActivity)


                        // The cropped bitmap replaces the crop copy under the original's file
                        // name, then is processed again so the processed copy matches the new
                        // crop.
                        val cropOutFile = File(afterCropDirFile, File(originalPath).name)
                        cacheBitmap.saveAsJPG(cropOutFile.absolutePath, 100)
                        val afterBmp =
                            ScanPrintAlgorithm.image2ScanPrintV1(cacheBitmap, this@ScanFileDirActivity)
                        afterBmp.saveAsJPG(
                            File(afterAlgorithmDirFile, File(originalPath).name).absolutePath
                        )
                    }

                    runOnUiThread {
                        YXQLoading.endLoading()
                        loadData(dirPath)
                        adapter.setList(images)
                    }
                }.start()
            }

            // Cancelling leaves all three copies of the page unchanged.
            override fun onResultCanceled(data: Intent?) {
            }

        })
    }


    override fun onNewIntent(intent: Intent?) {
        // Without setIntent, getIntent still returns the launch intent and its dirPath.
        super.onNewIntent(intent)
        LogUtils.d("new intent")
    }

    companion object {
        /**
         * The extra key must match the "dirPath" read in init.
         */
        fun start(ctx: Context, dirPath: String) {
            val intent = Intent(ctx, ScanFileDirActivity::class.java)
            intent.putExtra("dirPath", dirPath)
            ctx.startActivity(intent)
        }
    }

    /**
     * An unreadable or blank configure.json is replaced by a new object, so fields other than the
     * three set here, including displayName, are lost in that case.
     */
    fun updateConfigureJson(dir: File, imageList: List<String>) {
        val configFile = File(dir, "configure.json")
        val jsonObject: JSONObject = if (configFile.exists()) {
            try {
                val content = configFile.readText(Charsets.UTF_8)
                if (content.isBlank()) JSONObject() else JSON.parseObject(content)
            } catch (e: Exception) {
                e.printStackTrace()
                JSONObject()
            }
        } else {
            JSONObject()
        }
        // Subtracts the camera tile, so three pages (list size 4) store 3.
        jsonObject["imageCount"] = imageList.size - 1
        jsonObject["updateTime"] = System.currentTimeMillis()
        // The list's first entry may be a processed copy, since images prefers those over
        // originals.
        jsonObject["firstImage"] = imageList[0]

        try {
            val updatedJson = jsonObject.toString()
            configFile.writeText(updatedJson, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
