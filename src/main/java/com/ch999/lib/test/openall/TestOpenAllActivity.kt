/*
 * Walks the app's manifest-declared Activities one at a time: it starts the entry at the current
 * index and finishes it after a delay. Once every Activity created since then is destroyed, it
 * advances the index and starts the next entry. Static rules, added through the companion before
 * launch, can skip an entry, set its own close delay or supply launch extras. An application-wide
 * lifecycle callback tracks created Activities and drives the loop. The index is saved in
 * SharedPreferences so a later session resumes from it.
 */
package com.ch999.lib.test.openall

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.rule.ActivityRule

/**
 * 依次启动清单中声明的所有 Activity，并在延时后关闭
 */
class TestOpenAllActivity : Activity() {

    companion object {
        /**
         * Shared by all instances and never cleared, so repeated additions accumulate; lookups
         * take the first match, so an earlier duplicate wins.
         */
        private var allRules = mutableListOf<ActivityRule>()
        fun addRule(rule: ActivityRule): List<ActivityRule> {
            allRules.add(rule)
            return allRules
        }

        /**
         * ignore defaults to true, so a rule given only a name makes the runner skip that
         * Activity.
         */
        fun addNewRule(
            name: String,
            desc: String = "",
            ignore: Boolean = true,
            delay: Long? = null,
            params: Bundle? = null
        ): List<ActivityRule> {

            return addRule(
                ActivityRule(
                    name,
                    desc,
                    ignore,
                    delay,
                    params
                )
            )
        }

        fun launch(activity: Activity, isDebug: Boolean) {
            val intent = Intent(activity, TestOpenAllActivity::class.java)
                .putExtra("isDebug", isDebug)
            activity.startActivity(intent)
        }
    }


    private val prefs: SharedPreferences by lazy {
        getSharedPreferences("test_open_all", MODE_PRIVATE)
    }
    private var running: Boolean = false
    private val isDebugMode by lazy { intent.getBooleanExtra("isDebug", false) }
    /**
     * Listed in the package manager's order; the start index points into this array.
     */
    private val activityInfos by lazy { packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)?.activities ?: emptyArray() }
    private val openedActivities = mutableListOf<Activity>()
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * The same list object as allRules, not a copy, so rules added later are still seen.
     */
    private val ruleList by lazy { allRules }

    private val intervalInput by lazy { EditText(this) }
    private val startIndexInput by lazy { EditText(this) }
    private val startButton by lazy { Button(this) }
    private val logView by lazy { TextView(this) }
    private val scrollView by lazy { ScrollView(this) }

    private fun stopRunning() {
        running = false
    }

    private fun incrementStartIndex() {
        // Empty or non-numeric text counts as 0, so the next index becomes 1.
        val old = startIndexInput.text.toString().toIntOrNull() ?: 0
        val new = old + 1
        startIndexInput.setText(new.toString())
        prefs.edit().putInt("start_all_activity_index", new).apply()
    }

    private fun appendLog(text: String) {
        Log.d("TestOpenAllActivity", text)
        // Appends to all existing text; the scroll is posted so it runs after the longer text is
        // laid out.
        logView.text = "${logView.text}\n$text"
        scrollView.post {
            scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        content.addView(startIndexInput)
        startIndexInput.hint = "输入启动索引"
        // Restores the index saved by incrementStartIndex.
        startIndexInput.setText(prefs.getInt("start_all_activity_index", 0).toString())
        content.addView(intervalInput)
        intervalInput.hint = "输入启动 Activity 间隔，默认 3000 ms"
        startButton.text = "开始"
        startButton.setOnClickListener { toggleRun() }
        content.addView(startButton)
        logView.setPadding(20, 20, 20, 20)
        scrollView.addView(logView)
        content.addView(scrollView)
        setContentView(content)
        registerLifecycleCallbacks()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is application-wide, so without unregistering it would keep finishing new
        // Activities and reference this destroyed screen.
        stopRunning()
        lifecycleCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
    }

    private fun toggleRun() {
        if (running) {
            // Only clears the flag: the open Activity still closes on its timer, and the loop ends
            // when launchNextActivity next runs.
            stopRunning()
            startButton.text = "停止中"
            appendLog("等待停止")
        } else {
            if (!isDebugMode) {
                val text = intervalInput.text.toString()
                // Outside debug mode, starting needs a fixed marker in the interval field;
                // removing it leaves text that can still parse as the interval.
                if (!text.contains("test1122334")) {
                    Toast.makeText(this, "开始失败", Toast.LENGTH_LONG).show()
                    return
                }
                intervalInput.setText(text.replace("test1122334", ""))
            }
            running = true
            appendLog("开始运行")
            startButton.text = "运行中"
            launchNextActivity()
        }
    }

    private fun registerLifecycleCallbacks() {
        val callback = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Every Activity created while this screen lives is tracked and auto-finished,
                // even with no run active, including screens the target opens itself.
                openedActivities += activity
                // Delay order is the matching rule's delay, then the interval field, then 3000 ms;
                // for example, a rule with a null delay and the field "abc" gives 3000 ms.
                // Matching is by suffix of the short class name.
                val delay = ruleList.firstOrNull {
                    it.name.endsWith(activity.componentName.shortClassName)
                }?.delay ?: intervalInput.text.toString().toLongOrNull() ?: 3000L
                appendLog("create ${activity.javaClass.simpleName}, $delay ms 后关闭")
                logView.postDelayed({ activity.finish() }, delay)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Activities not in the list are ignored, such as this screen, which was created
                // before the callback was registered.
                if (!openedActivities.remove(activity)) return
                // Advances only when every tracked Activity is gone, so screens the target opened
                // must close too.
                if (openedActivities.isEmpty()) {
                    appendLog("destroy ${activity.javaClass.simpleName},1s 后启动下一个")
                    logView.postDelayed({
                        // The index is incremented first so the launch reads the new value.
                        incrementStartIndex()
                        launchNextActivity()
                    }, 1000)
                } else {
                    appendLog("destroy ${activity.javaClass.simpleName},当前 activity 还有 ${openedActivities.size} 个")
                }
            }
        }
        application.registerActivityLifecycleCallbacks(callback)
        lifecycleCallbacks = callback
    }

    private fun launchNextActivity() {
        if (!running) {
            stopRunning()
            appendLog("已停止")
            return
        }
        val size = activityInfos.size
        val current = startIndexInput.text.toString().toIntOrNull() ?: 0
        // For example, 12 Activities give valid indexes 0 to 11, and index 12 ends the run.
        if (current >= size) {
            stopRunning()
            appendLog("已打开所有 Activity")
            return
        }
        val info = activityInfos[current]
        // Uses an exact full class-name match, unlike the suffix match used for the close delay.
        val rule = ruleList.firstOrNull { it.name == info.name }
        // Skipped entries advance and recurse at once, with no Activity created, so each ignored
        // entry in a row adds one call level.
        if (rule?.ignore == true) {
            var desc = ""
            rule.desc.takeIf { it.isNotEmpty() }?.let {
                desc = "，因为($it)"
            }
            appendLog("忽略 Activity $current/$size ${info.name}$desc")
            incrementStartIndex()
            launchNextActivity()
        } else {
            val intent = Intent()
            intent.setClassName(this, info.name)
            rule?.params?.let {
                intent.putExtras(it)
            }
            // Marks the intent so the target can tell it was opened by this runner.
            intent.putExtra("test_from_test", true)
            // Prefers the manifest's literal label, then the label resource if it is non-zero;
            // with neither, the Activity is logged without a description.
            val label = info.nonLocalizedLabel.takeIf { !it.isNullOrEmpty() }
                ?: info.labelRes.takeIf { it != 0 }?.let {
                    getString(it)
                }
            var desc = ""
            label.takeIf { !it.isNullOrEmpty() }?.let {
                desc = "($it)"
            }
            appendLog("启动 Activity $current/$size ${info.name}$desc")
            startActivity(intent)
        }
    }

}
