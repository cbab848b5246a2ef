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
    val attendance = AttendanceStandIn(backend).install()
    val home = HomeStandIn(backend).install().showAttendance(attendance).apply {
        val today = java.time.LocalDate.now()
        sales += listOf(
            HomeStandIn.Sale("1", "南京店", "张三", "手机A", 5, 1000.0, today),
            HomeStandIn.Sale("2", "上海店", "李四", "手机B", 2, 3000.0, today),
        )
        // The home floors the app renders, after the to-do floor (todos below).
        fun floor(associated: String, type: Int, title: String, items: List<Map<String, Any?>> = emptyList()) = mapOf(
            "associated" to associated, "floorType" to type, "flag" to true, "title" to title, "content" to "", "image" to "",
            "link" to "", "items" to items, "moreBtn" to mapOf("link" to "", "name" to ""),
        )
        fun app(title: String, link: String) = mapOf("title" to title, "link" to link, "content" to "", "image" to "", "isNew" to false, "type" to 0)
        backend.floors += listOf(
            floor("homeMenu", 12, "常用应用", listOf(app("我的客户", "app/native/clientList"), app("我的订单", "app/native/orderOfMine"),
                app("加单二维码", "app/native/addSaleCode"), app("我的审批", "app/native/myApproval"))),
            floor("attendance", 2, "今日考勤"),
            floor("attendanceNew", 3, "今日打卡"),
            floor("hotSellMobile", 1, "热销机型"),
            floor("salesStaffRank", 6, "销售排行"),
        )
        backend.todos += (1..6).map { BackendStandIn.Todo(1, "审批", "报销单$it 待审批", "app/native/myApproval") } +
            BackendStandIn.Todo(2, "盘点", "门店盘点", "app/native/myApproval")
    }
    val customers = CustomerStandIn(backend).install().apply {
        members += listOf(CustomerStandIn.Member(201, "李雷", "13800000001"), CustomerStandIn.Member(202, "韩梅梅", "13800000002", male = false))
    }
    val memberSearch = MemberSearchStandIn(backend, customers).install().apply {
        // the demo user's latest orders (my orders)
        orders += MemberSearchStandIn.Order("13800000001", "5001", "南京店", "手机", "已完成", "${java.time.LocalDate.now()} 10:00", seller = BackendStandIn.DEMO_PHONE)
        orders += MemberSearchStandIn.Order("13800000002", "5002", "南京店", "配件", "待付款", "${java.time.LocalDate.now()} 15:30", seller = BackendStandIn.DEMO_PHONE)
    }
    val addOrderCode = AddOrderCodeStandIn(backend, broker.url).install()
    val temporaryLeave = TemporaryLeaveStandIn(backend).install()
    val stores = StoreStandIn(backend).install()
    val companyStores = CompanyStoreStandIn(backend).install()
    val benefits = BenefitsStandIn(backend).install()
    val followRecords = FollowRecordStandIn(backend).install()
    val scan = ScanStandIn(backend).install()
    val scanToPc = ScanToPcStandIn(backend).install()
    val recycle = RecycleStandIn(backend, customers).install()
    val afterSales = AfterSalesStandIn(backend).install()

    init {
        // the home-tab jobs reached from the server menu (issue 29)
        menu.addApp("工作台", "客户", MenuStandIn.App("home-clients", "我的客户", "app/native/clientList"))
            .addApp("工作台", "客户", MenuStandIn.App("home-orders", "我的订单", "app/native/orderOfMine"))
            .addApp("工作台", "客户", MenuStandIn.App("home-sale-code", "加单二维码", "app/native/addSaleCode"))
            .addApp("工作台", "办公", MenuStandIn.App("home-approvals", "我的审批", "app/native/myApproval"))
    }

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
