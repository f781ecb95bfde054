// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves. Own small
// code written from the app's calls: a route end given by city and place name.
package com.baidu.mapapi.search.route;

public class PlanNode {
    private final String city;
    private final String name;

    private PlanNode(String city, String name) {
        this.city = city;
        this.name = name;
    }

    public static PlanNode withCityNameAndPlaceName(String city, String name) {
        return new PlanNode(city, name);
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }
}
