/*
 * Runs each module's route registration in one fixed sequence, starting with the sales assistant
 * routes and ending with face registration. Calling registerAll again repeats every registration
 * call.
 */
package app.route;

public final class RouteRegistry {
  public static final void registerAll() {
    SalesAssistantRoutes.register();
    AreaRoutes.register();
    CallRoutes.register();
    ContactsNextRoutes.register();
    ContactsRoutes.register();
    HomeRoutes.register();
    ChatRouteRegistry.registerChatRoutes();
    InventoryRouteRegistry.registerInventoryRoutes();
    LibraryRouteRegistry.registerLibraryRoutes();
    WorkOrderRouteRegistry.registerWorkOrderRoutes();
    MessageRouteRegistry.registerMessageRoutes();
    LanbeDexRouteRegistry.registerLanbeDexRoutes();
    CommonReportRouteRegistry.registerCommonReportRoutes();
    StoreRouteRegistry.registerStoreRoutes();
    UserRouteRegistry.registerUserRoutes();
    FaceRoutes.register();
  }
}
