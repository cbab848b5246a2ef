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

    val menu = MenuStandIn(backend).install()
    val mqttConfig = MqttConfigStandIn(backend, broker.url).install()
    val systemReady = SystemReadyStandIn(backend).install()
    val im = ImStandIn(backend).install()
    val contacts = ContactsStandIn.withDemoData(backend)
    val userCenter = UserCenterStandIn(backend).install()
    val message = MessageStandIn(backend).install()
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
    val workOrders = WorkOrderStandIn(backend).install().apply {
        addOrder("1001", WorkOrderStandIn.Order("1001", "打印机无法连接", "演示用户", "2026-12-01 09:00", "待受理", problemTypeName = "系统故障"))
        mayAdd += backend.users.getValue(BackendStandIn.DEMO_PHONE).userId
    }
    val inspection = InspectionStandIn(backend).install()
    val library = LibraryStandIn(backend).install()
        .addDirectory("1001", LibraryStandIn.Directory("d1", "制度", 2))
        .addDocument("1001", LibraryStandIn.Doc(7, 2, "d1", "门店考勤制度", "制度", "2026-12-01"))
        .addDirectory("1001", LibraryStandIn.Directory("d2", "共享", 1))
        .addDocument("1001", LibraryStandIn.Doc(8, 1, "d2", "新机销售话术", "话术", "2026-12-02"))
        .apply { permissions["1001"] = mutableSetOf("button:library:self", "button:library:share") }
    val visits = VisitStandIn(backend).install()
        .addClue("1001", VisitStandIn.Clue("1", "新机回访", "13800000001", 1))
        .addClue("1001", VisitStandIn.Clue("2", "售后回访", "13800000002", 2))
        .apply { levels[1] = "A级" to listOf("有换机意向", "价格敏感"); notAnswerTags += "无人接听" }
    val printers = PrinterStandIn(backend).install().apply { addPrinter("JP0001", "1", "前台打印机") }
    val lannoTec = LannoTecStandIn(backend).install().apply {
        areas["1"] = "总部"
        addFilm("F1", "P15", "iPhone 15", "iPhone 15 高清膜")
        addCutter("A3F5", "1", "前台切膜机")
    }
    val monitors = MonitorStandIn(backend).install().apply {
        cameras += MonitorStandIn.Camera("1", "D1", "收银台")
        cameras += MonitorStandIn.Camera("1", "D2", "仓库")
    }
    val attachments = AttachmentStandIn(backend).install()

    init {
        listOf(
            "呼叫与销售" to MenuStandIn.App("m31-1", "外呼任务", "app/native/outCallMain"),
            "呼叫与销售" to MenuStandIn.App("m31-2", "AI销售助手", "app/native/aiSalesAssistant"),
            "呼叫与销售" to MenuStandIn.App("m31-3", "回访线索", "app/native/cluesManage"),
            "呼叫与销售" to MenuStandIn.App("m31-4", "验机规范", "app/native/detectServiceRegulations?orderId=A1&productName=演示手机"),
            "门店与设备" to MenuStandIn.App("m31-5", "门店监控", "app/monitoringList"),
            "门店与设备" to MenuStandIn.App("m31-6", "打印机管理", "app/native/printerDeviceManage"),
            "门店与设备" to MenuStandIn.App("m31-7", "切膜机管理", "app/native/lannoTecDeviceManage"),
            "门店与设备" to MenuStandIn.App("m31-8", "切膜", "app/native/cuttingFilm"),
            "办公" to MenuStandIn.App("m31-9", "工单系统", "app/native/workOrderSystem/list"),
            "办公" to MenuStandIn.App("m31-10", "知识文库", "app/native/freshLibraryHome"),
            "办公" to MenuStandIn.App("m31-11", "通用报表", "app/native/generalReport?type=7"),
        ).forEach { (category, app) -> menu.addApp("工作台", category, app) }
    }

    private lateinit var callCentreRtc: CallCentreRtcStandIn
    private lateinit var cameraAgent: CameraAgentStandIn
    private val appMqttConfigUrl = MqttConfigFetcher.configUrl

    fun start(): DemoServers {
        backend.start()
        // the web container's entry (issue 31): a tenant page under the stand-in's m host, known once it listens
        menu.addApp("工作台", "办公", MenuStandIn.App("m31-12", "门店网页", "${backend.moaUrl("1001")}/m/index"))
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
