package host

import app.mqtt2.MqttConfigFetcher
import server.AddOrderCodeStandIn
import server.AfterSalesStandIn
import server.AssistantStandIn
import server.AttachmentStandIn
import server.AttendanceStandIn
import server.BackLabelStandIn
import server.BackendStandIn
import server.BenefitsStandIn
import server.CallCentreRtcStandIn
import server.CallCentreStandIn
import server.CameraAgentStandIn
import server.CompanyStoreStandIn
import server.ContactsStandIn
import server.CustomerStandIn
import server.FixedAssetStandIn
import server.FollowRecordStandIn
import server.HomeStandIn
import server.ImStandIn
import server.InspectionStandIn
import server.InventoryStandIn
import server.LannoTecStandIn
import server.LibraryStandIn
import server.MemberSearchStandIn
import server.MenuStandIn
import server.MessageStandIn
import server.MonitorStandIn
import server.MqttConfigStandIn
import server.PjtStandIn
import server.PrinterStandIn
import server.PurchaseStandIn
import server.QuickTransferStandIn
import server.RecyclePurchaseStandIn
import server.RecycleStandIn
import server.RepairTransferStandIn
import server.ScanStandIn
import server.ScanToPcStandIn
import server.ShelfStandIn
import server.SpeechStandIn
import server.StockCheckStandIn
import server.StoreStandIn
import server.SystemReadyStandIn
import server.TemporaryLeaveStandIn
import server.TransferStandIn
import server.UpgradeStandIn
import server.UserCenterStandIn
import server.VisitStandIn
import server.WorkOrderStandIn
import server.WorkflowStandIn

/**
 * The servers of the README start (StartApp): one back-end stand-in on 127.0.0.1 with every stand-in of
 * stubs/server installed on it, a mosquitto broker, the IM server, the call centre's RTC side and the speech
 * service, each with plain demo data, so that after the demo user's sign-in each job can be reached from the
 * main screen. The workbench menu ([menu]) names the routes the jobs use. [start] points the app's own address
 * settings at them; [stop] ends them.
 */
class DemoServers {
    val backend = BackendStandIn.withDemoData()
    val broker = MqttBroker()
    val speech = SpeechStandIn()

    // the start, account and shell's entries; each area adds its own in its section
    val menu = MenuStandIn(backend).install()
        .addApp("工作台", "通用", MenuStandIn.App("a1", "系统设置", "app/setting"))
        .addApp("工作台", "通用", MenuStandIn.App("a2", "账号安全", "app/security"))
        .addApp("工作台", "通用", MenuStandIn.App("a3", "关于我们", "app/native/aboutUs"))
    val mqttConfig = MqttConfigStandIn(backend, broker.url).install()
    val systemReady = SystemReadyStandIn(backend).install()
    val im = ImStandIn(backend).install()
    val contacts = ContactsStandIn.withDemoData(backend).apply { frequent[1001] = 0 }
    val userCenter = UserCenterStandIn(backend).install().apply {
        mineMenus += listOf("设置" to "app/setting", "账号安全" to "app/security", "关于我们" to "app/native/aboutUs")
        mineMenus += listOf("应用更新" to "", "更新日志" to "app/updateLog")
    }
    val upgrade = UpgradeStandIn(backend).install().apply {
        releases += UpgradeStandIn.Release("com.ch999.soldalin", "Soldalin", "1.1", "修复已知问题", java.time.LocalDate.now().toString())
    }
    val message = MessageStandIn(backend, upgrade).install().apply {
        val now = java.time.LocalDateTime.now()
        messages += MessageStandIn.Message("m1", 1, "系统维护通知", "今晚 22:00 系统维护", "", now.minusHours(2))
        messages += MessageStandIn.Message("m2", 3, "审批通过", "报销单已通过", "", now.minusDays(1))
        notices += MessageStandIn.Notice("n1", "1", "0", "门店营业时间调整", "总部", "", now.minusDays(2))
    }
    val workflow = WorkflowStandIn(backend).install()

    // home tab, attendance, scanning, contacts and me (issue 29)
    val home = HomeStandIn(backend).install().apply {
        val today = java.time.LocalDate.now()
        sales += listOf(
            HomeStandIn.Sale("1", "南京店", "张三", "手机A", 5, 1000.0, today),
            HomeStandIn.Sale("2", "上海店", "李四", "手机B", 2, 3000.0, today),
        )
    }
    val customers = CustomerStandIn(backend).install()
    val memberSearch = MemberSearchStandIn(backend, customers).install()
    val addOrderCode = AddOrderCodeStandIn(backend, broker.url).install()
    val attendance = AttendanceStandIn(backend).install()
    val temporaryLeave = TemporaryLeaveStandIn(backend).install()
    val stores = StoreStandIn(backend).install()
    val companyStores = CompanyStoreStandIn(backend).install()
    val benefits = BenefitsStandIn(backend).install()
    val followRecords = FollowRecordStandIn(backend).install()
    val scan = ScanStandIn(backend).install()
    val scanToPc = ScanToPcStandIn(backend).install()
    val recycle = RecycleStandIn(backend, customers).install()
    val afterSales = AfterSalesStandIn(backend).install()

    // inventory tools (issue 30)
    val inventory = InventoryStandIn.withDemoData(backend)
    val purchase = PurchaseStandIn(backend).install()
    val recyclePurchase = RecyclePurchaseStandIn(backend).install()
    val transfer = TransferStandIn(backend).install()
    val quickTransfer = QuickTransferStandIn(backend).install()
    val repairTransfer = RepairTransferStandIn(backend).install()
    val stockCheck = StockCheckStandIn(backend).install()
    val fixedAsset = FixedAssetStandIn(backend).install()
    val backLabel = BackLabelStandIn(backend).install()
    val pjt = PjtStandIn(backend).install()
    val shelf = ShelfStandIn(backend).install()

    // calls, assistant, work orders, inspection, library, visits, devices, attachments (issue 31)
    val callCentre = CallCentreStandIn.withDemoData(backend)
    val assistant = AssistantStandIn.withDemoData(backend)
    val workOrders = WorkOrderStandIn(backend).install()
    val inspection = InspectionStandIn(backend).install()
    val library = LibraryStandIn(backend).install()
    val visits = VisitStandIn(backend).install()
    val printers = PrinterStandIn(backend).install()
    val lannoTec = LannoTecStandIn(backend).install()
    val monitors = MonitorStandIn(backend).install()
    val attachments = AttachmentStandIn(backend).install()

    private lateinit var callCentreRtc: CallCentreRtcStandIn
    private lateinit var cameraAgent: CameraAgentStandIn
    private val appMqttConfigUrl = MqttConfigFetcher.configUrl

    fun start(): DemoServers {
        backend.start()
        speech.start()
        callCentreRtc = CallCentreRtcStandIn(callCentre).start()
        cameraAgent = CameraAgentStandIn(monitors, broker.url).start()
        StartApp.pointAppAt(backend.baseUrl)
        MqttConfigFetcher.configUrl = mqttConfig.configUrl
        com.alibaba.idst.nui.NativeNui.endpoint = speech.url
        return this
    }

    fun stop() {
        com.alibaba.idst.nui.NativeNui.endpoint = null
        MqttConfigFetcher.configUrl = appMqttConfigUrl
        callCentreRtc.stop()
        cameraAgent.shutdown()
        speech.shutdown()
        backend.shutdown()
        broker.destroy()
    }
}
