/*
 * Lists the folders stored under "scan2Print" in the app's files directory, newest first by the
 * createTime in each folder's configure.json. Users can open a folder, start the camera, or switch
 * to a manage mode to delete folders. init builds the adapter and the confirm dialog, and loadData
 * rescans the disk each time it runs: in init, in onResume and after a deletion. Selection state
 * lives in the adapter, and the callback and click handlers copy its count into the delete
 * button's label and background. Deleting a folder also deletes the matching paths under the two
 * cache roots.
 */
package com.mideno.deliprint.yxq.pages.files

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.alibaba.fastjson.JSON
import com.mideno.deliprint.yxq.R
import com.mideno.deliprint.yxq.base.ViewBindingInitActivity
import com.mideno.deliprint.yxq.context.AppContext
import com.mideno.deliprint.yxq.databinding.ActivityScanFilesBinding
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog
import com.mideno.deliprint.yxq.utils.FileUtil
import com.mideno.deliprint.yxq.view.camera.CameraActivity
import java.io.File

class ScanFileListActivity : ViewBindingInitActivity<ActivityScanFilesBinding>() {

    companion object {
        fun start(ctx: Context){
            ctx.startActivity(Intent(ctx , ScanFileListActivity::class.java))
        }
        /**
         * Cache paths come from string replacement on a folder's absolute path. For example,
         * .../files/scan2Print/a becomes .../files/scan2PrintCached/a and
         * .../files/scan2CropCached/a.
         */
        const val ROOT_PATH = "scan2Print"
        const val ALGORITHM_CACHE_PATH = "scan2PrintCached"
        const val CROP_CACHE_PATH = "scan2CropCached"
    }

    /**
     * This property is built before init assigns adapter, so onCheck checks isInitialized first.
     * It then syncs the select-all icon, the delete label and its background with the adapter's
     * current selection.
     */
    var onFileClickCallBack: ScanFileListItemAdapter.Callback = object : ScanFileListItemAdapter.Callback {
        override fun onCheck(path: String?, checked: Boolean) {
            if (this@ScanFileListActivity::adapter.isInitialized){
                mViewBinding.viewIvAllSelected.isSelected = adapter.isAllSelect
                val selectItemCount = adapter.selectItemCount
                mViewBinding.tvDelete.text = "${getText(R.string.txt_delete)}($selectItemCount)"
                updateDeleteCount(selectItemCount)
            }

        }

        override fun onClick(path: String?) {
            if (path != null) ScanFileDirActivity.start(this@ScanFileListActivity, path)
        }
    }
    private lateinit var menuDialog: ConfirmMenuDialog

    private fun deleteConfirm() {
        // With nothing selected, the confirm dialog is never shown.
        if (adapter.selectItemCount <= 0) return
        menuDialog.show(getText(R.string.confirm_deletion_message_fixed).toString(), getText(R.string.confirm_deletion_fixed).toString())
    }
    private lateinit var adapter :ScanFileListItemAdapter
    /**
     * Clicking the manage button while it is selected runs its listener, which switches the screen
     * back out of manage mode.
     */
    private fun finishManager(){
        if (mViewBinding.viewTvManager.isSelected){
            mViewBinding.viewTvManager.performClick()
        }

    }
    override fun getLayoutId(): Int {
        return R.layout.activity_scan_files
    }

    override fun init() {
        if (AppContext.getInstance().isFullScreen()){
            mViewBinding.viewContent.fitsSystemWindows = true
        }else{
            mViewBinding.viewTitleBar.setBackgroundColor(Color.WHITE)
            mViewBinding.viewContent.setBackgroundColor(Color.WHITE)
        }

        val mDataList = loadData()
        adapter = ScanFileListItemAdapter()

        adapter.setList(mDataList)
        // The item's path string opens that folder's detail screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            ScanFileDirActivity.start(this@ScanFileListActivity, this@ScanFileListActivity.adapter.getItem(position).toString())
        }


        adapter.setCallback(onFileClickCallBack)
        mViewBinding.viewRvList.adapter = adapter
        menuDialog = ConfirmMenuDialog(this)
        menuDialog.initDialog(R.string.confirm, 0, R.string.cancel_fixed, 0)
        // Each selected folder and its two cache counterparts are deleted inside one try. If one
        // path fails, the remaining deletes for that entry are skipped, but the loop continues
        // with the next entry. The success toast is shown whatever happened, and then the list is
        // reloaded from disk and manage mode is left.
        menuDialog.setOnConfirmListener {
            val selectItem = adapter.selectItem
            selectItem.forEach {
                try {
                    FileUtil.deleteFile(File(it))
                    FileUtil.deleteFile(File(it.replace(ROOT_PATH,ALGORITHM_CACHE_PATH)))
                    FileUtil.deleteFile(File(it.replace(ROOT_PATH,CROP_CACHE_PATH)))
                } catch (e: Exception) {

                }
            }
            showToast(getString(R.string.deletion_successful_fixed))
            val mDataList = loadData()
            adapter.setList(mDataList)
            finishManager()
            menuDialog.dismiss()
            adapter.setEdit(false)
        }
        menuDialog.setOnCancelListener(View.OnClickListener { menuDialog.dismiss() })
        mViewBinding.viewIvGotoTakePhoto.setOnClickListener {
            CameraActivity.start(this , ROOT_PATH ,null)
        }
        mViewBinding.viewIvAllSelected.setOnClickListener(this)
        mViewBinding.tvDelete.setOnClickListener(this)
        // Every press resets the select-all icon, the delete count to 0 and the grey background,
        // and only then flips between manage and normal mode.
        mViewBinding.viewTvManager.setOnClickListener {
            mViewBinding.viewIvAllSelected.isSelected = false
            mViewBinding.tvDelete.text = "${getText(R.string.txt_delete)}(0)"
            mViewBinding.tvDelete.setBackgroundResource(R.drawable.shape_solid_c0c0c0_r_38)
            if (!mViewBinding.viewTvManager.isSelected){
                mViewBinding.viewTvManager.isSelected = true
                mViewBinding.viewTvManager.setText(R.string.done_fixed)
                mViewBinding.viewLlEditPanel.visibility = View.VISIBLE
                mViewBinding.viewIvGotoTakePhoto.visibility = View.GONE
            }else{
                mViewBinding.viewTvManager.isSelected = false
                mViewBinding.viewTvManager.setText(R.string.manage_fixed)
                mViewBinding.viewLlEditPanel.visibility = View.GONE
                mViewBinding.viewIvGotoTakePhoto.visibility = View.VISIBLE
                finishManager()
            }

            // Edit mode is toggled only when the list has items. On an empty list it can only be
            // switched off, never on.
            val preEdit = adapter.isEdit
            if (adapter.data.isNotEmpty()){
                adapter.setEdit(!preEdit)
            }else if (preEdit){
                adapter.setEdit(false)
            }


        }

    }

    override fun onClick(viewId: Int) {
        super.onClick(viewId)
        when (viewId) {
            R.id.tv_delete -> deleteConfirm()
            R.id.view_iv_all_selected -> {
                if (this::adapter.isInitialized) {
                    // Select-all flips the icon's state. The count shown is the adapter's full
                    // data size when selecting and 0 when clearing.
                    val isSelectedAll = !mViewBinding.viewIvAllSelected.isSelected
                    mViewBinding.viewIvAllSelected.isSelected = isSelectedAll
                    val allSize = adapter.data.size
                    if (mViewBinding.viewIvAllSelected.isSelected) {
                        adapter.selectAll()
                        mViewBinding.tvDelete.text = "${getText(R.string.txt_delete)}($allSize)"
                        updateDeleteCount(allSize)
                    } else {
                        adapter.unSelectAll()
                        mViewBinding.tvDelete.text = "${getText(R.string.txt_delete)}(0)"
                        updateDeleteCount(0)
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so that folders created by the camera or changed elsewhere
        // appear. The guard covers a resume that happens before init has built the adapter.
        if (this::adapter.isInitialized){
            val mDataList = loadData()
            adapter.setList(mDataList)

        }
    }

    private fun loadData(): ArrayList<String> {
        val filesDir = filesDir;
        val file = File(filesDir, ROOT_PATH);

        // Only subdirectories are listed. listFiles returns null when the root folder does not
        // exist, and that becomes an empty list.
        val subFilesList = file.listFiles { pathname -> pathname.isDirectory }
        var subFilesArrayList = subFilesList?.toList() ?: emptyList()
        // The arguments are swapped (o2 before o1), so the largest createTime comes first. A
        // missing time counts as Long.MAX_VALUE and sorts to the top. For example, times 100, 200
        // and missing order as missing, 200, 100. The config files are re-read on every
        // comparison.
        subFilesArrayList = subFilesArrayList.sortedWith(Comparator { o1, o2 ->
            val createTime01 = readCreateTimeFromConfig(o2)
            val createTime02 = readCreateTimeFromConfig(o1)
            compareValues(createTime01, createTime02)

        })
        val mDataList = arrayListOf<String>()

        subFilesArrayList.forEach {
            mDataList.add(it.absolutePath)
        }
        // An empty list disables and greys out the manage button and shows the empty view. A
        // non-empty list reverses all three.
        if (mDataList.isEmpty()){
            mViewBinding.viewTvManager.isEnabled = false
            mViewBinding.viewTvManager.setTextColor(Color.parseColor("#C4C4C4"))
            mViewBinding.viewEmpty.root.visibility = View.VISIBLE
        }else{
            mViewBinding.viewTvManager.isEnabled = true
            mViewBinding.viewTvManager.setTextColor(Color.parseColor("#000000"))
            mViewBinding.viewEmpty.root.visibility = View.GONE
        }
        return mDataList
    }
    /**
     * Returns Long.MAX_VALUE when configure.json is absent, cannot be read or parsed, or has no
     * createTime, so such folders sort as the newest.
     */
    fun  readCreateTimeFromConfig(dir :File) :Long{
        val configFile = File(dir, "configure.json")
        if (!configFile.exists()){
            return Long.MAX_VALUE
        }
        return try {
            val readText = configFile.readText()
            val readObject = JSON.parseObject(readText)
            val noDir = readObject.getLong("createTime")

            noDir?:Long.MAX_VALUE
        }catch (e :Exception){
            Long.MAX_VALUE
        }

    }

    /**
     * The delete button turns grey at a count of 0 and takes the main colour for any other count.
     */
    private  fun  updateDeleteCount(count :Int){
        if (count == 0 ){
            mViewBinding.tvDelete.setBackgroundResource(R.drawable.shape_solid_c0c0c0_r_38)
        }else{
            mViewBinding.tvDelete.setBackgroundResource(R.drawable.shape_solid_main_r_38)
        }
    }

    /**
     * In full-screen mode the base status bar setup is replaced by making the root view fit system
     * windows.
     */
    override fun setStatusBar() {
        if (!fullScreen()) {
            super.setStatusBar()
        } else {
            setRootViewFitsSystemWindows(true, true)
        }
    }
}
