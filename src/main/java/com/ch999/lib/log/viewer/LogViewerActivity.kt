/*
 * Debug screen that reads one log file, groups its lines into entries and lists them. It has
 * debug, verbose and show-all switches, a text filter, a chooser over the log folder, and clear
 * and share actions. reloadEntries shows a placeholder and file info. loadLogContent then parses
 * the file on AppExecutor and hands the result back to the main thread. The file in use is cached
 * in logFile and resolved lazily from LogFacade.
 */
package com.ch999.lib.log.viewer

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.log2.FileLogger
import app.logviewer.LogFacade
import executor2.AppExecutor
import logview.LogAdapter
import logview.LogEntry
import logview.R
import logview.ResourceIds
import app.res3.ToastHelper
import java.io.File

class LogViewerActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Null until resolveLogFile first runs or a file is chosen; after that, every read, size line
     * and share uses it.
     */
    private var logFile: File? = null

    private val entries = mutableListOf<LogEntry>()
    /**
     * The adapter holds this same list, so each change to entries is followed by
     * notifyDataSetChanged.
     */
    private val adapter = LogAdapter(entries)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.pageLayoutId)
        // bindViews must run first, because reloadEntries posts on recyclerView, a lateinit that
        // is only set inside bindViews.
        bindViews()
        reloadEntries()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add("切换文件").setOnMenuItemClickListener {
            showFileChooser()
            true
        }
        menu.add("清空").setOnMenuItemClickListener {
            clearLog()
            true
        }
        menu.add("发送").setOnMenuItemClickListener {
            shareLogFile()
            true
        }
        return super.onCreateOptionsMenu(menu)
    }

    private fun bindViews() {
        val config = LogFacade.getConfig()

        findViewById<Switch>(R.id.switch_debug).apply {
            isChecked = config.isDebugEnabled
            setOnCheckedChangeListener { _, checked ->
                LogFacade.getConfig().isDebugEnabled = checked
                // Unchecking debug also unchecks verbose, whose listener then stores false;
                // checking verbose checks debug below, whose listener stores true.
                if (!checked) this@LogViewerActivity.findViewById<Switch>(R.id.switch_verbose).isChecked = false
            }
        }
        findViewById<Switch>(R.id.switch_verbose).apply {
            isChecked = config.isVerboseEnabled
            setOnCheckedChangeListener { _, checked ->
                LogFacade.getConfig().isVerboseEnabled = checked
                if (checked) this@LogViewerActivity.findViewById<Switch>(R.id.switch_debug).isChecked = true
            }
        }
        findViewById<View>(R.id.btn_reload).setOnClickListener { reloadEntries() }
        findViewById<EditText>(R.id.et_filter)?.let { editText ->
            val filter = intent.getStringExtra("filter") ?: ""
            if (filter.isNotEmpty()) editText.setText(filter)
            editText.imeOptions = EditorInfo.IME_ACTION_SEARCH
            editText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    reloadEntries()
                }
                false
            }
        }
        findViewById<View>(R.id.btn_share).setOnClickListener { shareLogFile() }
        findViewById<Switch>(R.id.switch_show_all).setOnCheckedChangeListener { _, isChecked ->
            adapter.setShowAllLines(isChecked)
            // Only the display mode changes; the file is not read again.
            adapter.notifyDataSetChanged()
        }
        recyclerView = findViewById(R.id.rv_log)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun reloadEntries() {
        entries.clear()
        entries.add(LogEntry("加载中"))
        findViewById<TextView>(R.id.tv_file_info).text =
            "当前文件为 ${resolveLogFile()}" + "\n" + "日志大小为 ${FileLogger.formatSize(resolveLogFile().length())}"
        adapter.notifyDataSetChanged()
        // The load is deferred to a later main-thread message, after the placeholder has been
        // handed to the adapter.
        recyclerView.post {
            loadLogContent()
        }
    }

    private fun scheduleRefresh() {
        recyclerView.postDelayed({ reloadEntries() }, 50L)
    }

    private fun loadLogContent() {
        AppExecutor.post {
            val t0 = System.currentTimeMillis()
            val loaded = mutableListOf<LogEntry>()
            // A missing file gives empty text; split then yields one empty line, which has no
            // first char and is dropped because loaded is still empty.
            val logContent = if (resolveLogFile().exists()) resolveLogFile().readText() else ""
            val t1 = System.currentTimeMillis() - t0

            val lines = logContent.split("\n")
            // Lowercasing both the filter and each line makes matching a case-insensitive
            // substring test, done per raw line before grouping.
            val filter = findViewById<EditText>(R.id.et_filter).text.toString().lowercase()
            lines.forEachIndexed { index, line ->
                if (filter.isNotEmpty() && !line.lowercase().contains(filter)) {
                    return@forEachIndexed
                }
                // A line starting with 0, 1 or 2 opens a new entry; any other line, such as one
                // starting with a tab, goes to the continuation branch.
                when (line.firstOrNull()) {
                    '0', '1', '2' -> {
                        loaded.add(
                            LogEntry(
                                text = line,
                            )
                        )
                    }
                    else -> {
                        // 非时间开头的行并入上一条日志
                        loaded.lastOrNull()?.text?.let { (it as? StringBuilder ?: StringBuilder(it)).append("\n").append(line) }
                    }
                }
            }
            // Both timings count from t0, so t2 includes the read time t1 as well as splitting and
            // grouping.
            val t2 = System.currentTimeMillis() - t0
            loaded.add(LogEntry("读取文件耗时 $t1"))
            loaded.add(LogEntry("遍历耗时 $t2"))
            // The list swap runs on the main thread; the two timing rows keep itemCount at 2 or
            // more, so the scroll target is never negative.
            AppExecutor.postOnMain {
                entries.clear()
                entries.addAll(loaded)
                adapter.notifyDataSetChanged()
                recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        }
    }

    private fun resolveLogFile(): File {
        // Looked up from LogFacade only while no file is cached.
        if (logFile == null) logFile = LogFacade.getLogFile()
        return logFile!!
    }

    private fun clearLog() {
        // The list is refreshed through scheduleRefresh, 50 ms later, rather than cleared here.
        LogFacade.flush()
        // 稍后重新加载日志
        scheduleRefresh()
    }

    private fun showFileChooser() {
        // Offers every entry in the current log's folder; with no parent or a failed listing, no
        // sheet is shown.
        val files = resolveLogFile().parentFile?.listFiles()?.toMutableList()
            ?: return
        val sheet = BottomSheetDialog(this)
        val sheetView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : BaseQuickAdapter<File, BaseViewHolder>(ResourceIds.itemLayoutId, files) {
                override fun convert(holder: BaseViewHolder, item: File) {
                    holder.getView<TextView>(R.id.tv_content).apply {
                        setTextIsSelectable(false)
                        gravity = Gravity.CENTER
                        text = item.name
                        // 30 dp converted to pixels, used for all four sides.
                        val padding = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            30f,
                            resources.displayMetrics
                        ).toInt()
                        setPadding(padding, padding, padding, padding)
                    }
                    holder.itemView.setOnClickListener { onFileClicked(sheet, item) }
                }
            }
        }
        sheet.setContentView(sheetView)
        sheet.show()
    }

    private fun onFileClicked(sheet: BottomSheetDialog, file: File) {
        sheet.dismiss()
        // Replacing the cache makes later reloads, size lines and shares use the chosen file.
        logFile = file
        reloadEntries()
    }

    private fun shareLogFile() {
        val file = resolveLogFile()
        kotlin.runCatching {
            val fileUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    // The authority packageName.FileProvider is tried first, and
                    // packageName.provider is used if that lookup throws.
                    FileProvider.getUriForFile(this, "$packageName.FileProvider", file)
                } catch (e: Exception) {
                    FileProvider.getUriForFile(this, "$packageName.provider", file)
                }
            } else {
                Uri.fromFile(file)
            }

            // The MIME type comes from the content resolver for that URI; any exception above is
            // caught and its message is toasted.
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_STREAM, fileUri)
                .setType(contentResolver.getType(fileUri))
                .also { startActivity(it) }
        }.onFailure { e ->
            ToastHelper.show(e.localizedMessage.orEmpty())
        }
    }
}
