package scan

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ch999.soldalin.R
import com.ch999.soldalin.base.vew.activity.SoldalinBaseActivity
import com.google.android.material.tabs.TabLayout
import scan2.ScanResult
import java.io.File
import java.io.FileOutputStream

/**
 * Camera scan page: the scan view, a title button (manual entry, or [onTipClick] once [showTitle]
 * asks for it) and a result panel with one list per tab ([initTabs], [mRecyclerList]).
 * Scan mode 0 looks for codes; mode 1 (recognition) stops looking until switched back.
 */
abstract class BaseScanActivity : SoldalinBaseActivity(), QRCodeView.Delegate {

    lateinit var scanView: ZXingView
    lateinit var tabLayout: TabLayout
    lateinit var llScanResult: View
    lateinit var tvEnterCode: TextView
    lateinit var tvScanTitle: TextView
    private lateinit var viewPager: ViewPager
    private lateinit var statusBarSpace: View

    /** One RecyclerView per result tab, in tab order. */
    val mRecyclerList = ArrayList<View?>()
    private val tabTitles = ArrayList<String>()

    var autoFocus = true
    /** While true the page does not look for codes on its own (e.g. a dialog is open). */
    var previewPaused = false
    var scanMode = 0
    /** Set by [showTitle]: the title button goes to [onTipClick] instead of manual entry. */
    private var showHelp = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        scanView = findViewById(R.id.scan_view)
        tabLayout = findViewById(R.id.scan_tab_layout)
        viewPager = findViewById(R.id.scan_view_pager)
        llScanResult = findViewById(R.id.ll_scan_result)
        tvEnterCode = findViewById(R.id.tv_enter_code)
        tvScanTitle = findViewById(R.id.tv_scan_title)
        statusBarSpace = findViewById(R.id.scan_status_bar_space)
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        scanView.setDelegate(this)
        tvEnterCode.setOnClickListener {
            if (showHelp) onTipClick() else showInputDialog()
        }
        findViewById<ImageView>(R.id.view_album)?.let { albumButton = it }
        albumButton?.setOnClickListener { pickPicture() }
        findViewById<View>(R.id.view_manual)?.setOnClickListener { showInputDialog() }
    }

    /** The page's layout; it holds the views looked up in onCreate. */
    open fun getLayoutResId(): Int = R.layout.scan_base_activity

    /** Called by pages that set up their views after onCreate (e.g. once a permission is granted); starts looking for codes. */
    open fun initViews() {
        isScanReady = true
        restartScan()
    }

    override fun onResume() {
        super.onResume()
        // Pages set up through initViews look for codes again when they come back.
        if (isScanReady) restartScan()
    }

    /** The album button of layouts that have one (id view_album). */
    var albumButton: ImageView? = null

    /** False until the page is set up; resuming before that is skipped by the callers. */
    var isScanReady = false

    /** 0 QR code, 1 barcode. */
    open fun setScanType(type: Int) {
    }

    /** Height left under the scan box for a bottom panel; -1 when the page does not say. */
    open fun getRequestCode(): Int = -1

    /** A picture's text, or null when nothing was read from it. */
    open fun onScanSuccess(result: String?) {
    }

    /** A picture picked from the album, and the code read from it (null if none). */
    open fun onPictureDecoded(bitmap: Bitmap?, content: String?) {
    }

    fun switchScanType(type: Int, restart: Boolean) {
        setScanType(type)
        if (type == 1) scanView.changeToScanBarcodeStyle() else scanView.changeToScanQRCodeStyle()
        if (restart) restartScan()
    }

    /** Starts the camera again and looks for codes with the box shown. */
    fun restartScan() {
        previewPaused = false
        scanView.startCamera()
        scanView.startSpotAndShowRect()
    }

    fun resumeScan() {
        previewPaused = false
        scanView.startSpot()
    }

    fun setBottomButtonsVisible(visible: Boolean) {
        findViewById<View>(R.id.ll_more_capture)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun playScanFeedback() = ScanSoundUtil.play(this, true)

    fun dismissPictureLoading() = dismissLoading()

    /** Saves the picture as a JPEG in the cache folder; null without a picture or on failure. */
    fun saveBitmapToFile(bitmap: Bitmap?): String? {
        bitmap ?: return null
        return runCatching {
            val file = File(cacheDir, "scan_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        }.getOrNull()
    }

    private fun pickPicture() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != REQUEST_ALBUM || resultCode != RESULT_OK || uri == null) return
        showLoading()
        val bitmap = runCatching { contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        val content = bitmap?.let { scanView.decodeQRCode(it) }
        // A code read from the picture is handled as one the camera read.
        if (content != null) {
            dismissLoading()
            onScanResult(ScanResult(content))
            return
        }
        onPictureDecoded(bitmap, null)
    }

    override fun onStop() {
        scanView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        scanView.onDestroy()
        super.onDestroy()
    }

    /** Title button text and icon; [help] sends its clicks to [onTipClick]. */
    fun showTitle(text: String, icon: Int, help: Boolean) {
        tvEnterCode.text = text
        tvEnterCode.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
        showHelp = help
    }

    fun switchScanMode(mode: Int) {
        scanMode = mode
        if (mode == 1) scanView.stopSpot() else if (!previewPaused) scanView.startSpot()
    }

    /** Height of the spacer under the status bar; -1 (unknown) leaves it as it is. */
    fun setBottomPanelHeight(px: Int) {
        if (px < 0) return
        statusBarSpace.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px)
    }

    /** One list per title; with a single title the tabs hide and the title shows above the list. */
    fun initTabs(titles: List<String>) {
        tabTitles.clear()
        tabTitles.addAll(titles)
        mRecyclerList.clear()
        titles.forEach { _ ->
            mRecyclerList.add(RecyclerView(this).apply { layoutManager = LinearLayoutManager(context) })
        }
        pagerAdapter.notifyDataSetChanged()
        tabLayout.visibility = if (titles.size > 1) View.VISIBLE else View.GONE
        tvScanTitle.visibility = if (titles.size == 1) View.VISIBLE else View.GONE
        tvScanTitle.text = titles.singleOrNull() ?: ""
    }

    fun startCamera() {
        scanView.startSpot()
    }

    fun restartPreview() {
        previewPaused = false
        if (scanMode != 1) scanView.startSpot() else scanView.startCamera()
    }

    override fun onScanQRCodeSuccess(result: String?) {
        onScanResult(ScanResult(result))
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    override fun onScanQRCodeOpenCameraError() {
        onPictureDecodeFailed(null)
    }

    /** A code the camera read; the view has stopped looking until started again. */
    open fun onScanResult(result: ScanResult) {
    }

    /** A code typed into the manual entry dialog. */
    open fun decodeText(text: String?) {
        onResult(text, null)
    }

    open fun onResult(result: String?, tip: Uri?) {
    }

    open fun onDecodeBitmapResult(bitmap: Bitmap?, picturePath: String?) {
    }

    open fun onPictureDecodeFailed(picturePath: String?) {
    }

    open fun onTipClick() {
    }

    /** A mode other than scanning or recognition was picked: manual entry. */
    open fun onOtherModeSelected() {
        showInputDialog()
    }

    fun showInputDialog() {
        val input = EditText(this).apply { hint = "请输入..." }
        AlertDialog.Builder(this)
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> decodeText(input.text.toString()) }
            .show()
    }

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount() = mRecyclerList.size

        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun getPageTitle(position: Int): CharSequence = tabTitles.getOrNull(position) ?: ""

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = mRecyclerList[position]!!
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getItemPosition(obj: Any) = POSITION_NONE
    }

    companion object {
        private const val REQUEST_ALBUM = 100
    }
}
