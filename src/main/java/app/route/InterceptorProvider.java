/*
 * Declares one accessor that supplies a RouteInterceptor.
 */
package app.route;

public interface InterceptorProvider {
    RouteInterceptor getInterceptor();
}
