/*
 * Holds route records and inspection routes, together with a count.
 */
package com.sytania.task.bean;

import java.util.ArrayList;
import java.util.List;

public class RouteAllBean {
    private int count;
    /**
     * Both lists start empty, so their getters return empty lists rather than null unless a setter
     * replaces them.
     */
    private List<TaskRouteBean> records = new ArrayList<>();
    private List<InspectionsheetsBean> inspectionRoutes = new ArrayList<>();

    public List<TaskRouteBean> getRecords() {
        return records;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is set on its own and does not follow the size of either list.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setRecords(List<TaskRouteBean> records) {
        this.records = records;
    }

    public List<InspectionsheetsBean> getInspectionRoutes() {
        return inspectionRoutes;
    }

    public void setInspectionRoutes(List<InspectionsheetsBean> inspectionRoutes) {
        this.inspectionRoutes = inspectionRoutes;
    }
}
