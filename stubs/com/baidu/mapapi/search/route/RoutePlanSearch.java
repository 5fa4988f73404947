// Stand-in for Baidu Map SDK's com.baidu.mapapi.search.route.RoutePlanSearch: the route search client (only released here).
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    public void destroy() {
    }
}
