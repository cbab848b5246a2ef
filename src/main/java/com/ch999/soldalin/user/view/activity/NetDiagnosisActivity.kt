package com.ch999.soldalin.user.view.activity

import android.net.Uri
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import kotlin.concurrent.thread

/**
 * Network diagnosis from the settings screen: for the "host" extra (a URL or a host name) it
 * resolves the name, opens a TCP connection to the port and sends an HTTP request, and shows each
 * step's outcome and time.
 */
class NetDiagnosisActivity : AppCompatActivity() {

    private lateinit var output: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "网络诊断"
        output = TextView(this).apply { setPadding(32, 32, 32, 32) }
        setContentView(ScrollView(this).apply { addView(output) })
        val target = intent.getStringExtra("host").orEmpty()
        if (target.isEmpty()) {
            output.text = "没有要诊断的地址"
            return
        }
        thread(name = "net-diagnosis") { diagnose(target) }
    }

    private fun diagnose(target: String) {
        val url = if (target.contains("://")) target else "https://$target"
        val uri = Uri.parse(url)
        val host = uri.host.orEmpty()
        val port = if (uri.port > 0) uri.port else if (uri.scheme == "http") 80 else 443
        log("诊断地址：$url")
        var start = System.currentTimeMillis()
        val addresses = try {
            InetAddress.getAllByName(host).map { it.hostAddress }
        } catch (e: Exception) {
            log("DNS 解析失败：${e.message}")
            return
        }
        log("DNS 解析 $host -> ${addresses.joinToString()}（${System.currentTimeMillis() - start}ms）")
        start = System.currentTimeMillis()
        try {
            Socket().use { it.connect(InetSocketAddress(host, port), 5000) }
            log("TCP 连接 $host:$port 成功（${System.currentTimeMillis() - start}ms）")
        } catch (e: Exception) {
            log("TCP 连接 $host:$port 失败：${e.message}")
            return
        }
        start = System.currentTimeMillis()
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            val code = connection.responseCode
            connection.disconnect()
            log("HTTP 请求返回 $code（${System.currentTimeMillis() - start}ms）")
        } catch (e: Exception) {
            log("HTTP 请求失败：${e.message}")
        }
    }

    private fun log(line: String) {
        runOnUiThread {
            if (!isFinishing) output.append(line + "\n")
        }
    }
}
