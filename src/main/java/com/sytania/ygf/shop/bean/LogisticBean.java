/*
 * Holds one shipment's tracking data as public fields: delivery times, courier and driver details,
 * and a list of timestamped progress entries.
 */
package com.sytania.ygf.shop.bean;

import java.util.List;

public class LogisticBean {

    public String startDeliveryTime;
    public String estimatedDeliveryTime;
    public String title;
    public String createdAt;
    public String expressNo;
    public String mobile;
    public String code;
    public String licensePlateNo;
    public String driverName;
    public String driverPhone;
    public List<DetailBean> details;

    /**
     * Non-static, so every entry needs an enclosing LogisticBean instance.
     */
    public class DetailBean{

        public String time;
        public String content;
    }

}
