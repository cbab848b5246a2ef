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
import server.ErrorReportStandIn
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
import server.ScanOrderStandIn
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
    val im = ImStandIn(backend).install().apply {
        // A colleague (张三, staff 1001 of the address book) with an IM account, and a group of the two.
        val colleague = backend.addUser("13800138001", "Colleague2024", "张三", "1001")
        val me = backend.users.getValue(BackendStandIn.DEMO_PHONE)
        groups[905501] = ImStandIn.Group(905501, "门店群", uidOf(me), mutableSetOf(uidOf(me), uidOf(colleague)))
        // A second colleague (李四, staff 1002), not in the group: the one the group's 添加 offers.
        backend.addUser("13800138002", "Colleague2024", "李四", "1001")
        peerEnabled += uidOf(me) // the demo account may start a one-to-one chat
    }
    val contacts = ContactsStandIn.withDemoData(backend).apply {
        frequent[1001] = 0
        labelChoices += listOf("热情", "细心", "靠谱")
        addStaff(1002, "李四", 2, "13800138002", "店员")
    }
    val userCenter = UserCenterStandIn(backend).install().apply {
        mineMenus += listOf("设置" to "app/setting", "账号安全" to "app/security", "关于我们" to "app/native/aboutUs")
        mineMenus += listOf("应用更新" to "", "更新日志" to "app/updateLog")
        qrPlatforms["1001"] = listOf("企业微信", "公众号") // the WeChat platforms of the me page's QR codes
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
    // the error and log report servers the app names for another party
    val errorReports = ErrorReportStandIn(backend).install()

    // home tab, attendance, scanning, contacts and me
    private val demoUserId = backend.users.getValue(BackendStandIn.DEMO_PHONE).userId
    val attendance = AttendanceStandIn(backend).install().apply {
        addArea("1001", AttendanceStandIn.Area("A1", "新街口店考勤组", "南京市新街口1号", 32.0415, 118.7781, 300))
        // three days of last month (one late, one leaving early), and yesterday
        val lastMonth = java.time.YearMonth.now().minusMonths(1)
        listOf("08:50" to "18:10", "09:20" to "18:00", "08:58" to "17:30").forEachIndexed { i, (clockIn, clockOut) ->
            addRecord(demoUserId, AttendanceStandIn.DayRecord(lastMonth.atDay(3 + i).toString(), clockIn, clockOut))
        }
        // 张三's store group (same place) checks faces at clock-in; his face record is an earlier enrolment whose photo the
        // upload server doesn't hold, so his face check fails until he takes it again (重新拍照).
        val colleagueId = backend.users.getValue("13800138001").userId
        addArea("1001", AttendanceStandIn.Area("A2", "新街口店人脸考勤组", "南京市新街口1号", 32.0415, 118.7781, 300, AttendanceStandIn.ClockSettings(verifyType = 1)))
        members[colleagueId] = "A2"
        faces[colleagueId] = "face-$colleagueId"
        addRecord(demoUserId, AttendanceStandIn.DayRecord(java.time.LocalDate.now().minusDays(1).toString(), "08:55", "18:05"))
        // a later class to switch to on the clock-in screen
        classes += AttendanceStandIn.WorkClass("2", "10:00-19:00", "10:00", "19:00")
    }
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
        // the home apps until the user saves their own: the menu tree's apps (ids as below, in the workbench's 客户/办公)
        fun app(id: String, title: String, link: String) = mapOf("id" to id, "title" to title, "link" to link, "content" to "", "image" to "", "isNew" to false, "type" to 0)
        backend.floors += listOf(
            floor("homeMenu", 12, "常用应用", listOf(app("home-clients", "我的客户", "app/native/clientList"), app("home-orders", "我的订单", "app/native/orderOfMine"),
                app("home-sale-code", "加单二维码", "app/native/addSaleCode"), app("home-approvals", "我的审批", "app/native/myApproval"))),
            floor("salesNewData", 5, "销售概况"),
            floor("attendance", 2, "今日考勤"),
            floor("attendanceNew", 3, "今日打卡"),
            floor("hotSellMobile", 1, "热销机型"),
            floor("salesStaffRank", 6, "销售排行"),
        )
        // the floor settings page (MeldaToActivity): the served floors by group (each naming its home floor), the to-do and menu floors fixed
        floorGroups[1] = "常用"; floorGroups[2] = "考勤"; floorGroups[3] = "数据统计"
        floors += listOf(HomeStandIn.Floor(1, "待办事项", 1, fixed = true), HomeStandIn.Floor(2, "常用应用", 1, fixed = true, associated = "homeMenu"),
            HomeStandIn.Floor(3, "今日考勤", 2, byDefault = true, associated = "attendance"), HomeStandIn.Floor(4, "今日打卡", 2, byDefault = true, associated = "attendanceNew"),
            HomeStandIn.Floor(5, "销售概况", 3, byDefault = true, associated = "salesNewData"), HomeStandIn.Floor(6, "热销机型", 3, byDefault = true, associated = "hotSellMobile"),
            HomeStandIn.Floor(7, "销售排行", 3, byDefault = true, associated = "salesStaffRank"))
        backend.todos += (1..6).map { BackendStandIn.Todo(1, "审批", "报销单$it 待审批", "app/native/myApproval") } +
            BackendStandIn.Todo(2, "盘点", "门店盘点", "app/native/myApproval")
    }
    val customers = CustomerStandIn(backend).install().apply {
        members += listOf(CustomerStandIn.Member(201, "李雷", "13800000001"), CustomerStandIn.Member(202, "韩梅梅", "13800000002", male = false))
    }
    val memberSearch = MemberSearchStandIn(backend, customers).install().apply {
        // the demo user's latest orders (my orders)
        // the phone of order 5001 has its serial, which the serial search finds by a fragment
        orders += MemberSearchStandIn.Order("13800000001", "5001", "南京店", "手机", "已完成", "${java.time.LocalDate.now()} 10:00", seller = BackendStandIn.DEMO_PHONE,
            imei = "860000000000301")
        orders += MemberSearchStandIn.Order("13800000002", "5002", "南京店", "配件", "待付款", "${java.time.LocalDate.now()} 15:30", seller = BackendStandIn.DEMO_PHONE)
    }
    val addOrderCode = AddOrderCodeStandIn(backend, broker.url).install()
    val temporaryLeave = TemporaryLeaveStandIn(backend).install()
    val stores = StoreStandIn(backend).install().apply {
        addStore("1001", StoreStandIn.Store("11", "NJ01", "新街口店", "南京市新街口1号", 32.0415, 118.7781))
        // the places the map address lookup (the watermark camera's location picker) and the older monthly attendance
        // list's clock address know
        places += StoreStandIn.Place("新街口店", "南京市新街口1号", "江苏省", "南京市", 320100, "玄武区", 32.0415, 118.7781)
    }
    val companyStores = CompanyStoreStandIn(backend).install().apply {
        // the demo user's own store (总部, the one the sign-in names) first: the main screen takes it as the default
        addStore("1001", CompanyStoreStandIn.Store("1", "HQ", "总部", "南京区域"))
        addStore("1001", CompanyStoreStandIn.Store("11", "NJ01", "新街口店", "南京区域"))
        // 王五 works for two companies (signing in asks which); the store picker's other company has a store of its own
        backend.addTenant("1002", "示例商贸", "示例商贸有限公司")
        backend.addUser("13800138003", "Soldalin2024", "王五", "1001", "1002")
        addStore("1002", CompanyStoreStandIn.Store("21", "SH01", "南京西路店", "上海区域"))
    }

    init {
        // 赵六's account is bound to his own phone: signing in on this device asks for an application
        backend.addUser("13800138004", "Soldalin2024", "赵六", "1001").devices = mutableSetOf("zhaoliu-phone")
    }
    val benefits = BenefitsStandIn(backend).install().apply {
        ledgers["1001"] = mutableListOf(BenefitsStandIn.Entry("开通奖励", 100, "系统", "2026-01-01 10:00:00", "2027-01-01"))
        dockingPeople["1001"] = mutableListOf(BenefitsStandIn.Docking("李对接", "客户经理", "13900000001"))
        businessDocking += "1001"
    }
    val followRecords = FollowRecordStandIn(backend).install().apply {
        contracts["1001"] = mapOf("id" to 1, "contractDescription" to "年度门店合作", "signedTime" to "2026-01-05")
        // the members of the demo partner (company 1), which the follow-up's 对方成员 picker lists
        members["1001"] = mutableMapOf("1" to mutableListOf(
            mapOf("ch999Id" to 2001, "ch999Name" to "王经理", "zhiwu" to "店长", "zhiji" to "M1", "mainRole" to 0),
            mapOf("ch999Id" to 2002, "ch999Name" to "赵店员", "zhiwu" to "店员", "mainRole" to 0)))
    }
    val scan = ScanStandIn(backend).install().apply {
        stock += ScanStandIn.Stock("P100", "6900000000017", "AirPods Pro", "白色", 5)
        // a product's barcode opens its page (the product log of the stock item 50001)
        products += ScanStandIn.Product("6900000000042", "iPhone 15 128G 黑色", "app/productNotes?mkcId=50001&notesType=1")
        // the order line a push asks to scan a serial for (order 5001, line 1)
        orderLines["5001/1"] = null
    }
    val scanOrder = ScanOrderStandIn(backend, customers, memberSearch).install().apply {
        // a product's link (…/product/3001) scanned from home goes into the cart; 李雷's identification code is 1234
        products += ScanOrderStandIn.Product("3001", "数据线 Type-C", "1米", "39.00", 20, "6901")
        codes["1234"] = "13800000001"
        // a unit sold to the distribution customer S1, for a return or exchange
        distributed += ScanOrderStandIn.SoldUnit("F1", "S1", "7101", "860000000000201", "iPhone 14", "黑色")
    }
    val scanToPc = ScanToPcStandIn(backend).install().apply {
        pcs += ScanToPcStandIn.Pc("qr-1", "PC-0001", mapOf(1 to "收银电脑", 2 to "办公电脑"))
        pendingLogins += "pc-key-1"
    }
    val recycle = RecycleStandIn(backend, customers).install().apply {
        evaluations += RecycleStandIn.Evaluation("E1", "iPhone 13 128G", "午夜色", "2150")
    }
    val afterSales = AfterSalesStandIn(backend).install().apply {
        // bought at the user's default store (总部), which 我的贴膜 lists first, with a year's film service of three uses
        purchases["1001"] = mutableListOf(AfterSalesStandIn.Purchase(demoUserId, "1", "S1", "钢化膜", java.time.LocalDate.now().toString(), "39.00",
            listOf(AfterSalesStandIn.Service("B1", "年度贴膜服务", 3, java.time.LocalDate.now().plusYears(1).toString()))))
        // an after-sales unit sent in, for the scan page's receiving (its QR, then this serial)
        awaitingReceipt += "860000000000088"
    }

    init {
        // The workbench entries of these jobs, as the tenant's server menu names their routes.
        listOf("考勤" to MenuStandIn.App("kq1", "考勤打卡", "app/native/newMyAttendance"),
            "考勤" to MenuStandIn.App("kq2", "我的考勤", "app/native/myAttendance"),
            "考勤" to MenuStandIn.App("kq3", "考勤记录", "app/native/newMonthlyAttendance"),
            "考勤" to MenuStandIn.App("kq4", "考勤地点", "app/native/checkLocation"),
            "考勤" to MenuStandIn.App("kq5", "人脸录入", "app/native/faceRegister"),
            "门店" to MenuStandIn.App("md1", "门店定位", "app/native/storeLocationManage?areaCode=NJ01&areaId=11"),
            "服务" to MenuStandIn.App("fw1", "权益值", "app/native/equityValue"),
            "服务" to MenuStandIn.App("fw2", "服务商", "app/native/SoldalinService"),
            // a new follow-up of the partner (the tenant, whose contract is 1): the form's data names it, as the partner's page does
            "服务" to MenuStandIn.App("fw3", "项目跟进", "app/native/partner/projectRecord?data=" + java.net.URLEncoder.encode(
                com.google.gson.Gson().toJson(mapOf("companyId" to "1", "companyName" to "示例科技有限公司", "shortName" to "示例科技", "isEdit" to false)), "UTF-8")),
            "服务" to MenuStandIn.App("fw4", "我的贴膜", "app/mySticker?userId=$demoUserId"),
            "工具" to MenuStandIn.App("gj1", "扫一扫", "app/scan"),
        ).forEach { (category, app) -> menu.addApp("工作台", category, app) }
        // The me page's menu: the benefits.
        userCenter.mineMenus += listOf("权益值" to "app/native/equityValue")
    }

    init {
        // the home-tab jobs reached from the server menu
        menu.addApp("工作台", "客户", MenuStandIn.App("home-clients", "我的客户", "app/native/clientList"))
            .addApp("工作台", "客户", MenuStandIn.App("home-orders", "我的订单", "app/native/orderOfMine"))
            .addApp("工作台", "客户", MenuStandIn.App("home-sale-code", "加单二维码", "app/native/addSaleCode"))
            .addApp("工作台", "办公", MenuStandIn.App("home-approvals", "我的审批", "app/native/myApproval"))
    }

    // inventory tools: the workbench's PDA库存工具 opens the tool hub; the demo user works at 总部
    // (HQ, id 1, the store the sign-in names) and sends goods to 河西店 (HX02, id 12)
    init {
        menu.addApp("工作台", "库存", MenuStandIn.App("inventory", "PDA库存工具", "app/inventory"))
        companyStores.addStore("1001", CompanyStoreStandIn.Store("12", "HX02", "河西店", "南京区域"))
        backend.inventoryMenus.clear()
        listOf(
            "入库" to listOf("采购入库" to "app/purchaseStorage", "回收入库" to "app/native/recyclePurchasingDetails?id=88",
                "采购换货入库" to "app/exchange/storage/detail?id=601"),
            "调拨" to listOf("调拨出库" to "app/transferOut?type=1", "调拨收货" to "app/transferOut?type=2", "快速调拨" to "app/quickTransfer",
                "回收快速调拨" to "app/recoverQuickTransfer", "回收调拨" to "app/recoverTransfer", "回收调拨收货" to "app/recoverTransfer?type=2", "维修单调拨" to "app/repairTransfer"),
            "库存" to listOf("库存盘点" to "app/inventoryCheck", "回收盘点" to "app/inventoryCheck?tab=2", "固定资产盘点" to "app/native/fixedAssetList", "背标打印" to "app/native/elnoVo",
                "拍机堂代购" to "app/native/inventory/pjtGarteVik", "封口袋上架" to "app/native/inventory/shelfBindSealedBag",
                "商品日志" to "app/productNotes?mkcId=50001&notesType=1"),
        ).forEach { (group, tools) ->
            tools.forEach { (name, link) -> backend.inventoryMenus += BackendStandIn.InventoryMenu("${backend.inventoryMenus.size + 1}", group, name, link) }
        }
    }
    val inventory = InventoryStandIn.withDemoData(backend)
    val purchase = PurchaseStandIn(backend).install().apply {
        orders["501"] = PurchaseStandIn.Order("1", "采购单501", "总部", "供应商A",
            listOf(PurchaseStandIn.Goods("d1", "7001", "iPhone 15", 2, true), PurchaseStandIn.Goods("d2", "3001", "数据线 Type-C", 5, false, "6901")),
            java.time.LocalDate.now().toString())
        // the exchange order the hub's 采购换货入库 opens: its replacement phone's serial is typed or scanned and saved
        exchanges["601"] = PurchaseStandIn.Order("1", "换货单601", "总部", "供应商A", listOf(PurchaseStandIn.Goods("x1", "7001", "iPhone 15", 1, true)))
    }
    val recyclePurchase = RecyclePurchaseStandIn(backend).install().apply {
        orders["88"] = RecyclePurchaseStandIn.Order("1", "总部", "回收单88", "门店回收", listOf(RecyclePurchaseStandIn.Item("d1", "5001", "iPhone 13", 2, 2)))
        recovered["860000000000011"] = "5001"
        recovered["860000000000012"] = "5001"
    }
    val transfer = TransferStandIn(backend, companyStores).install().apply {
        val goods = listOf(TransferStandIn.Goods("d1", "3001", "数据线 Type-C", "6901", 2), TransferStandIn.Goods("d2", "2001", "iPhone 15", "", 1, "860000000000001"))
        addOrder(TransferStandIn.Order("DB1001", "1", "12", goods))
        addOrder(TransferStandIn.Order("DB2001", "12", "1", goods).apply { status = 1 })
        companies += TransferStandIn.Company("1", "同城快递")
        companies += TransferStandIn.Company("2", "城际物流")
    }
    val quickTransfer = QuickTransferStandIn(backend, companyStores).install().apply {
        add("1", QuickTransferStandIn.Stock("3001", "数据线 Type-C", "1米", "6901", 5))
        add("1", QuickTransferStandIn.Stock("2001", "iPhone 15", "黑色", "", 1, "860000000000002", "7002"))
        addRecycled("1", QuickTransferStandIn.Stock("2003", "iPhone 13", "白色", "", 1, "860000000000003", "7003"))
        val units = listOf(QuickTransferStandIn.Stock("2004", "华为 P60", "黑色", "", 1, "860000000000004", "7004"))
        recycleOrders["HS1"] = QuickTransferStandIn.RecycleOrder("HS1", "1", "12", units)
        val shipped = listOf(QuickTransferStandIn.Stock("2005", "小米 14", "白色", "", 1, "860000000000005", "7005"))
        recycleOrders["HS2"] = QuickTransferStandIn.RecycleOrder("HS2", "12", "1", shipped).apply { status = 1 } // for 总部 to receive
    }
    val repairTransfer = RepairTransferStandIn(backend, companyStores).install().apply {
        addOrder(RepairTransferStandIn.Order("WX1", "860000000000100", "iPhone 14", "黑色", "1", "总部"))
    }
    val stockCheck = StockCheckStandIn(backend).install().apply {
        stores["1"] = StockCheckStandIn.Store(listOf(StockCheckStandIn.Goods("3001", "数据线 Type-C", "6901")),
            listOf(StockCheckStandIn.Serial("7002", "iPhone 15 黑色", "860000000000002")),
            listOf(StockCheckStandIn.Recycled("5001", "iPhone 13", "黑色", "860000000005001"))).apply { status = 3 }
        largeMenus += listOf(StockCheckStandIn.Menu("全部盘点", 1), StockCheckStandIn.Menu("按商品类型盘点", 5))
        smallMenus += StockCheckStandIn.Menu("全部盘点", 2)
        productTypes += listOf("手机" to 1, "平板" to 2)
        searchTypes += "商品名称" to "4"
    }
    val fixedAsset = FixedAssetStandIn(backend).install().apply {
        categories += FixedAssetStandIn.Category("1", "电子设备", listOf(FixedAssetStandIn.Category("11", "电脑")))
        add(FixedAssetStandIn.Asset("ZC001", "收银台电脑", "演示用户", "1", "11"))
    }
    val backLabel = BackLabelStandIn(backend).install().apply {
        goods["50001"] = BackLabelStandIn.Goods("1", "50001", "iPhone 15", "128G 黑色", "2001", true, imei = "860000000000077")
    }
    val pjt = PjtStandIn(backend).install().apply {
        add(PjtStandIn.Goods("5001", "iPhone 13", "黑色", "860000000005001", "总部", "HQ", goodsNo = "PJ5001", orderNo = "PO1001"))
    }
    val shelf = ShelfStandIn(backend).install().apply {
        goods["G100"] = ShelfStandIn.Goods("1", "D001", "iPhone 12")
    }

    // calls, assistant, work orders, inspection, library, visits, devices, attachments
    val callCentre = CallCentreStandIn.withDemoData(backend)
    val assistant = AssistantStandIn.withDemoData(backend)
    val workOrders = WorkOrderStandIn(backend).install().apply {
        addOrder("1001", WorkOrderStandIn.Order("1001", "打印机无法连接", "演示用户", "2026-12-01 09:00", "待受理", problemTypeName = "系统故障"))
        mayAdd += backend.users.getValue(BackendStandIn.DEMO_PHONE).userId
    }
    val inspection = InspectionStandIn(backend).install()
    val library = LibraryStandIn(backend).install()
        .addDirectory("1001", LibraryStandIn.Directory("d1", "制度", 2))
        .addDocument("1001", LibraryStandIn.Doc(7, 2, "d1", "门店考勤制度", "制度", "2026-12-01", author = backend.users.getValue(BackendStandIn.DEMO_PHONE).userId))
        .addDirectory("1001", LibraryStandIn.Directory("d2", "共享", 1))
        .addDocument("1001", LibraryStandIn.Doc(8, 1, "d2", "新机销售话术", "话术", "2026-12-02"))
        .addDocument("1001", LibraryStandIn.Doc(9, 2, "d1", "门店排班规范", "制度", "2026-12-03").apply { pending = true })
        .apply {
            permissions["1001"] = mutableSetOf("button:library:self", "button:library:share")
            collected[backend.users.getValue(BackendStandIn.DEMO_PHONE).userId] = mutableSetOf(8)
            roles["1001"] = linkedMapOf("r1" to "店长", "r2" to "店员")
        }
    val visits = VisitStandIn(backend, contacts).install()
        .addClue("1001", VisitStandIn.Clue("1", "新机回访", "13800000001", 1))
        .addClue("1001", VisitStandIn.Clue("2", "售后回访", "13800000002", 2))
        .addClue("1001", VisitStandIn.Clue("3", "以旧换新回访", "13800000003", 1))
        .addClue("1001", VisitStandIn.Clue("4", "老客户回访", "13800000004", 3, scriptId = "s1"))
        .apply {
            levels[1] = "A级" to listOf("有换机意向", "价格敏感"); notAnswerTags += "无人接听"
            scripts["s1"] = listOf(VisitStandIn.ScriptLine(1, "开场", "您好，我是门店的回访专员"), VisitStandIn.ScriptLine(2, "询问", "请问新机用得还满意吗？"))
        }
    val printers = PrinterStandIn(backend).install().apply {
        areas += mapOf("1" to "HQ", "11" to "NJ01", "12" to "HX02")
        addPrinter("JP0001", "1", "前台打印机")
        latestFirmware = "1.1.0" // the printers run 1.0.0
    }
    val lannoTec = LannoTecStandIn(backend).install().apply {
        areas["1"] = "总部"
        addFilm("F1", "P15", "iPhone 15", "iPhone 15 高清膜")
        addCutter("A3F5", "1", "前台切膜机")
        latestFirmware = "1.1.0" // the cutters run 1.0.0
    }
    // the devices near by: the bound printer and cutter, and a new one of each to add
    val nearby = listOf(NearbyDevice("JP0001", "00:11:22:33:44:01", "JP0001"), NearbyDevice("JP0002", "00:11:22:33:44:02", "JP0002"),
        NearbyDevice("LW_A3F5", "00:11:22:33:55:01", "A3F5"), NearbyDevice("LW_B7C2", "00:11:22:33:55:02", "B7C2")).also { near ->
        // the firmware the cloud sends a device goes to the one near by
        printers.sendFirmware = { id, version -> near.firstOrNull { it.id == id }?.install(version) }
        lannoTec.sendFirmware = { id, version -> near.firstOrNull { it.id == id }?.install(version) }
    }
    val monitors = MonitorStandIn(backend).install().apply {
        cameras += MonitorStandIn.Camera("1", "D1", "收银台")
        cameras += MonitorStandIn.Camera("1", "D2", "仓库")
        cameras += MonitorStandIn.Camera("1", "D3", "门口", rtspHost = "127.0.0.1:8554") // live and playback over RTSP
    }
    val attachments = AttachmentStandIn(backend).install().apply {
        settings += AttachmentStandIn.Setting("1", "身份证正面", "拍清四角", true)
        settings += AttachmentStandIn.Setting("2", "购机合同", "", false)
        recycleSettings += AttachmentStandIn.Setting("31", "回收机正面", "拍清屏幕", true) // a third-party recycle order's
    }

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
            "办公" to MenuStandIn.App("m55-1", "文库审批", "app/native/selfLibraryApproval"),
        ).forEach { (category, app) -> menu.addApp("工作台", category, app) }
    }

    private lateinit var callCentreRtc: CallCentreRtcStandIn
    private lateinit var cameraAgent: CameraAgentStandIn
    private val appMqttConfigUrl = MqttConfigFetcher.configUrl

    fun start(): DemoServers {
        backend.start()
        // the web container's entry: a tenant page under the stand-in's m host, known once it listens
        menu.addApp("工作台", "办公", MenuStandIn.App("m31-12", "门店网页", "${backend.moaUrl("1001")}/m/index"))
        // the vendor page's support entries: a partner's page under the m host, opened signed with the user's string, and the benefits
        benefits.supports["1001"] = mutableListOf(BenefitsStandIn.Support("合作伙伴", "${backend.moaUrl("1001")}/m/partner/open?id=1"),
            BenefitsStandIn.Support("权益值", "app/native/equityValue"))
        // the ranking floors' 更多: each floor's page under the m host
        backend.floors.replaceAll { if (it["associated"] in listOf("hotSellMobile", "salesStaffRank")) it + ("link" to "${backend.moaUrl("1001")}/m/${it["associated"]}") else it }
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
