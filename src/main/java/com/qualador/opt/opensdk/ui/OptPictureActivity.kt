/*
 * Runs a photo-capture screen for one report. It fetches a photo strategy from the server, fills
 * in earlier pictures passed through the intent, and builds one three-column grid per position.
 * Tapping a slot opens a picture selector. Each chosen local file is marked as uploading, then
 * uploaded, and the holder's URL is stored before its grid cell is redrawn. Submit is enabled only
 * after at least one successful upload, when every holder is complete. It returns the main
 * position and the other positions to the callback given to Launcher.start.
 */
package com.qualador.opt.opensdk.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import strategy.api.PhotoStrategyApi
import com.qualador.opt.opensdk.model.Holder
import com.qualador.opt.opensdk.model.Picture
import com.qualador.opt.opensdk.model.Position
import com.qualador.opt.opensdk.model.Report
import com.rensalia.picture.entity.PicDescription
import app.network3.ApiClient
import app.network3.enqueueWithCallbacks
import app.lormenix.LormeNix
import lormenix.R
import picture.PictureSelector
import app.upload.OssUploader
import app.upload.UploadListener
import common.util.copyToArrayList
import app.util5.dpToPx
import common.util.launchForResult
import common.util.setTransparentStatusBar
import common.util.showToast
import ui.widget.LoadingDialog
import ui.widget.PictureAdapter
import ui.widget.SpaceItemDecoration

/**
 * 检测拍照页
 */
class OptPictureActivity : AppCompatActivity() {

    /**
     * Extras are written by Launcher.start; the two picture lists are only read in loadData to
     * fill in existing photo URLs.
     */
    private val reportNo by lazy { intent.getStringExtra("REPORT_NO") }
    private val mainPictures by lazy { intent.getParcelableArrayListExtra<Picture>("MAIN_POSITIONS") }
    private val inspectionPictures by lazy { intent.getParcelableArrayListExtra<Picture>("INSPECTION_POSITIONS") }

    private val loadingDialog by lazy { LoadingDialog(this) }

    private val pictureContainer by lazy { findViewById<LinearLayout>(R.id.ll_positions) }
    private val backButton by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val submitCard by lazy { findViewById<CardView>(R.id.cv_submit) }
    private val titleView by lazy { findViewById<TextView>(R.id.tv_title) }

    /**
     * Empty until fetchStrategy succeeds, so the first refreshPictureGrid in onCreate draws
     * nothing and disables submit.
     */
    private var positions: List<Position> = emptyList()
    /**
     * Key of the server's main position; it splits the submitted result and tells each adapter
     * whether it shows the main position.
     */
    private var pickedKey: String? = null
    /**
     * Set only on a successful upload, so photos that were only filled in from the intent never
     * enable submit on their own.
     */
    private var hasPhotoChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setTransparentStatusBar()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_opt_picture)

        backButton.setOnClickListener { finish() }
        titleView.setTextColor(LormeNix.getPrimaryTextColor())

        submitCard.setCardBackgroundColor(LormeNix.getPrimaryColor())

        // 加载初始化数据
        refreshPictureGrid()
        // The request is asynchronous; its success callback replaces positions and rebuilds the
        // grid.
        loadData()
    }

    /**
     * 提交检测拍照
     */
    private fun submitResult() {
        val data = Intent().apply {
            // Null when pickedKey is null or matches no position, in which case RESULT_MAIN is
            // null.
            val mainPosition = positions.find { it.key == pickedKey }
            putExtra("RESULT_MAIN", mainPosition)
            // Keeps every position whose key differs from pickedKey; with a null pickedKey that
            // means the positions whose key is non-null.
            val inspectionPositions = positions.filter { it.key != pickedKey }
            putExtra("RESULT_INSPECTION", inspectionPositions.copyToArrayList())
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    // 有图片变更，且所有拍照栏的图片都已上传完成时才可提交
    private fun isAllUploaded(): Boolean {
        if (!hasPhotoChanged) return false
        // A position with null holders counts as complete. A holder blocks submit if it has no
        // URL, has an upload in flight, or needs a mark that is not yet set, e.g. a URL with
        // needMark true and isMarked false.
        return positions.none { position ->
            position.holders?.any {
                !(it.photoImgUrl != null
                        && it.uploadingImgPath == null
                        && (!it.needMark || it.isMarked))
            } ?: false
        }
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton(enable: Boolean) {
        if (enable) {
            submitCard.alpha = 1f
            submitCard.setOnClickListener { submitResult() }
        } else {
            submitCard.alpha = 0.3f
            // An empty listener replaces the submit handler, so taps on the dimmed card do
            // nothing.
            submitCard.setOnClickListener { }
        }
    }

    private fun refreshPictureGrid() {
        // Every position view is rebuilt from scratch, which creates new adapters for all grids.
        pictureContainer.removeAllViews()
        positions.forEach { position ->
            val view = buildPositionView(position)
            if (view != null) pictureContainer.addView(view)
        }
        updateSubmitButton(isAllUploaded())
    }

    private fun refreshHolderStatus(h: Holder?) {
        if (h == null) return
        // Both stay 0 when the holder is not found, so the first cell of the first view would be
        // refreshed; on duplicates the last match wins.
        var gi = 0
        var ci = 0
        positions.forEachIndexed { i, p ->
            p.holders?.forEachIndexed { j, holder ->
                if (h == holder) {
                    gi = i
                    ci = j
                }
            }
        }
        // Assumes container children were added in the same order as positions; positions with
        // null holders have no view and are skipped.
        val child = pictureContainer.getChildAt(positions.take(gi).count { it.holders != null })
        child?.findViewById<RecyclerView>(R.id.rv_pictures)?.adapter?.notifyItemChanged(ci)
        updateSubmitButton(isAllUploaded())
    }

    private fun openPictureSelector(
        activity: Activity,
        candidate: List<Holder>,
        callback: (PicDescription) -> Unit
    ) {
        val descs = ArrayList<PicDescription>()
        candidate.forEachIndexed { index, holder ->
            descs.add(PicDescription().apply {
                // A null or non-numeric key gives id 0.
                id = holder.key?.toLongOrNull() ?: 0
                // The index into candidate, which the result callback uses to find the holder
                // again.
                position = index
                promptTitle = holder.desc
                path = holder.photoImgUrl
                isNeedMark = holder.needMark
                sampleImage = holder.sampleImgUrl
            })
        }
        val descArray = descs.copyToArrayList()
        PictureSelector().let {
            it.setPrimaryColor(LormeNix.getPrimaryColor())
            it.setTextColor(LormeNix.getPrimaryTextColor())
            it.open(activity, descArray, 1)
            // Each result from the selector is passed to the callback as a PicDescription.
            it.setOnResultListener { cb -> callback.invoke(cb) }
        }
    }

    private fun uploadFile(filePath: String, callback: (String?, Throwable?) -> Unit) {
        // A new uploader per file; success maps to (url, null) and failure to (null, throwable).
        OssUploader(applicationContext).apply {
            setUploadListener(object : UploadListener {
                override fun onSuccess(payload: Any?, imageUrl: String) {
                    callback(imageUrl, null)
                }

                override fun onFailure(payload: Any?, ex: Throwable?) {
                    callback(null, ex)
                }
            })
            uploadImage(filePath)
        }
    }

    private fun fetchStrategy(callback: (String?, List<Position>) -> Unit) {
        loadingDialog.show()
        ApiClient.createService(PhotoStrategyApi::class.java)
            .queryStrategy(Report(reportNo))
            .enqueueWithCallbacks(
                { throwable ->
                    loadingDialog.dismiss()
                    // On failure the callback is never run, so positions and the grid keep their
                    // previous state.
                    showToast(throwable.message)
                },
                { resultBody ->
                    loadingDialog.dismiss()
                    val mainKey = resultBody.mainPositions?.key
                    callback.invoke(mainKey,
                        ArrayList<Position>().apply {
                            resultBody.mainPositions?.run { add(this) }
                            resultBody.inspectionPositions?.run { addAll(this) }
                        })
                })
    }

    // 拉取拍照策略，并回填已有的图片
    private fun loadData() {
        fetchStrategy { key, data ->
            pickedKey = key
            data.forEach { it1 ->
                val oldPictures = if (it1.key == key) mainPictures else inspectionPictures
                it1.holders?.forEach { it2 ->
                    oldPictures?.forEach { it3 ->
                        if (it2.key == it3.imageId) {
                            it2.photoImgUrl = it3.imageUrl
                        }
                    }
                }
            }
            positions = data
            refreshPictureGrid()
        }
    }

    private fun buildPositionView(position: Position): View? {
        // Positions without holders get no view, which is why refreshHolderStatus counts only
        // positions with holders.
        val holders = position.holders ?: return null
        val inflate = View.inflate(this, R.layout.item_opt_position, null)
        val title = inflate.findViewById<TextView>(R.id.tv_position_title)
        val viceTitle = inflate.findViewById<TextView>(R.id.tv_vice_title)
        title.text = position.title
        viceTitle.text = position.viceTitle
        viceTitle.visibility = if (position.viceTitle?.isNotEmpty() == true) View.VISIBLE else View.GONE
        val pictureRecycler = inflate.findViewById<RecyclerView>(R.id.rv_pictures)
        // The grid does not scroll on its own; it has three columns.
        pictureRecycler.layoutManager = object : GridLayoutManager(this, 3) {
            override fun canScrollVertically() = false
        }
        val pictureAdapter = PictureAdapter()
        pictureAdapter.setPictures(holders, position.key == pickedKey)
        pictureAdapter.setOnPictureClick { it, _ ->
            val candidate = if (it.photoImgUrl != null) listOf(it)
            else {
                val flattenHolders = ArrayList<Holder>()
                positions.forEach {
                    flattenHolders.addAll(it.holders ?: emptyList())
                }
                flattenHolders.indexOf(it).let {
                    flattenHolders.subList(if (it <= 0) 0 else it,
                        flattenHolders.size)
                }.filter { it.photoImgUrl == null }
            }
            openPictureSelector(this@OptPictureActivity, candidate) { it1 ->
                candidate.getOrNull(it1.position)?.uploadingImgPath = it1.localPicturePath
                refreshHolderStatus(candidate.getOrNull(it1.position))
                uploadFile(it1.localPicturePath) { url, exception ->
                    if (url != null) {
                        hasPhotoChanged = true
                        candidate.getOrNull(it1.position)?.photoImgUrl = url
                        candidate.getOrNull(it1.position)?.uploadingImgPath = null
                        // The mark state is copied from the selector's isNeedMark for the uploaded
                        // picture.
                        candidate.getOrNull(it1.position)?.isMarked = it1.isNeedMark
                    } else {
                        // On failure photoImgUrl is left as it was, so a failed retake keeps the
                        // earlier photo.
                        candidate.getOrNull(it1.position)?.uploadingImgPath = null
                        showToast("上传失败:${exception?.message}")
                    }
                    refreshHolderStatus(candidate.getOrNull(it1.position))
                }
            }
        }
        pictureRecycler.adapter = pictureAdapter
        // Each rebuilt grid is a fresh view, so one decoration with 10.5dp spacing is added per
        // grid.
        pictureRecycler.addItemDecoration(SpaceItemDecoration(dpToPx(10.5f).toInt()))
        return inflate
    }

    companion object Launcher {

        fun start(
            activity: AppCompatActivity,
            reportNo: String,
            mainPictures: List<Picture>?,
            inspectionPictures: List<Picture>?,
            callback: ((Position?, List<Position>?) -> Unit)? = null
        ) {
            val intent = Intent(activity, OptPictureActivity::class.java)
            intent.putExtra("REPORT_NO", reportNo)
            // The lists are copied into ArrayLists so they can be stored as parcelable list
            // extras.
            intent.putExtra("MAIN_POSITIONS", mainPictures.copyToArrayList())
            intent.putExtra("INSPECTION_POSITIONS", inspectionPictures.copyToArrayList())
            launchForResult(activity, intent) {
                // With no result intent, for example when the screen is closed with back, the
                // callback receives two nulls.
                callback?.invoke(it?.getParcelableExtra("RESULT_MAIN"),
                    it?.getParcelableArrayListExtra("RESULT_INSPECTION")
                )
            }
        }
    }
}
