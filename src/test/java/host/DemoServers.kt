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
    val im = ImStandIn(backend).install().apply {
        // A colleague (张三, staff 1001 of the address book) with an IM account, and a group of the two.
        val colleague = backend.addUser("13800138001", "Colleague2024", "张三", "1001")
        val me = backend.users.getValue(BackendStandIn.DEMO_PHONE)
        groups[905501] = ImStandIn.Group(905501, "门店群", uidOf(me), mutableSetOf(uidOf(me), uidOf(colleague)))
    }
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
