/*
 * Declares the MVP contract for the order-status screen. The presenter builds on the list-loading
 * base for OrderDetailsInquiryBean and adds an order query, the model adds no members, and the
 * view receives the queried order.
 */
package com.sytania.ygf.shop.ui.order_status.contract;

import com.sytania.ygf.shop.adapter.LoadListV2Presenter;
import com.sytania.ygf.shop.ui.order_status.bean.OrderDetailsInquiryBean;
import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BaseViewInterface;

import java.util.Map;

public interface OrderStatusContract {

    abstract class OrderStatusPresenter extends LoadListV2Presenter<OrderDetailsInquiryBean,
            OrderStatusModel, OrderStatusView> {
        public abstract void getInfoQueryOrder(Map<String, String> mapGet, Map<String,
                Object> postParams);
    }

    interface OrderStatusModel extends BaseModelInterface {

    }

    interface OrderStatusView extends BaseViewInterface {
        void setInfoQueryOrder(OrderDetailsInquiryBean orderResponseBean);
    }
}
