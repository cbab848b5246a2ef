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
    private val demoUserId = backend.users.getValue(BackendStandIn.DEMO_PHONE).userId
    val attendance = AttendanceStandIn(backend).install().apply {
        addArea("1001", AttendanceStandIn.Area("A1", "新街口店考勤组", "南京市新街口1号", 32.0415, 118.7781, 300))
        addRecord(demoUserId, AttendanceStandIn.DayRecord(java.time.LocalDate.now().minusDays(1).toString(), "08:55", "18:05"))
    }
    val temporaryLeave = TemporaryLeaveStandIn(backend).install()
    val stores = StoreStandIn(backend).install().apply {
        addStore("1001", StoreStandIn.Store("11", "NJ01", "新街口店", "南京市新街口1号", 32.0415, 118.7781))
    }
    val companyStores = CompanyStoreStandIn(backend).install().apply {
        addStore("1001", CompanyStoreStandIn.Store("11", "NJ01", "新街口店", "南京区"))
    }
    val benefits = BenefitsStandIn(backend).install().apply {
        ledgers["1001"] = mutableListOf(BenefitsStandIn.Entry("开通奖励", 100, "系统", "2026-01-01 10:00:00", "2027-01-01"))
        dockingPeople["1001"] = mutableListOf(BenefitsStandIn.Docking("李对接", "客户经理", "13900000001"))
        businessDocking += "1001"
    }
    val followRecords = FollowRecordStandIn(backend).install().apply {
        contracts["1001"] = mapOf("id" to 1, "contractDescription" to "年度门店合作", "signedTime" to "2026-01-05")
    }
    val scan = ScanStandIn(backend).install().apply {
        stock += ScanStandIn.Stock("P100", "6900000000017", "AirPods Pro", "白色", 5)
    }
    val scanToPc = ScanToPcStandIn(backend).install().apply {
        pcs += ScanToPcStandIn.Pc("qr-1", "PC-0001", mapOf(1 to "收银电脑", 2 to "办公电脑"))
        pendingLogins += "pc-key-1"
    }
    val recycle = RecycleStandIn(backend, customers).install().apply {
        evaluations += RecycleStandIn.Evaluation("E1", "iPhone 13 128G", "午夜色", "2150")
    }
    val afterSales = AfterSalesStandIn(backend).install().apply {
        purchases["1001"] = mutableListOf(AfterSalesStandIn.Purchase(demoUserId, "11", "S1", "钢化膜", java.time.LocalDate.now().toString()))
    }

    init {
        // The workbench entries of these jobs, as the tenant's server menu names their routes.
        listOf("考勤" to MenuStandIn.App("kq1", "考勤打卡", "app/native/newMyAttendance"),
            "考勤" to MenuStandIn.App("kq2", "我的考勤", "app/native/myAttendance"),
            "考勤" to MenuStandIn.App("kq3", "考勤记录", "app/native/newMonthlyAttendance"),
            "考勤" to MenuStandIn.App("kq4", "考勤地点", "app/native/checkLocation"),
            "考勤" to MenuStandIn.App("kq5", "人脸录入", "app/native/faceRegister"),
            "门店" to MenuStandIn.App("md1", "门店定位", "app/native/storeLocationManage"),
            "服务" to MenuStandIn.App("fw1", "权益值", "app/native/equityValue"),
            "服务" to MenuStandIn.App("fw2", "服务商", "app/native/SoldalinService"),
            "服务" to MenuStandIn.App("fw3", "项目跟进", "app/native/partner/projectRecord"),
            "服务" to MenuStandIn.App("fw4", "我的贴膜", "app/mySticker"),
            "工具" to MenuStandIn.App("gj1", "扫一扫", "app/scan"),
        ).forEach { (category, app) -> menu.addApp("工作台", category, app) }
        // The me page's menu.
        userCenter.mineMenus["1001"] = listOf(listOf("设置" to "app/setting", "权益值" to "app/native/equityValue"))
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
