/*
 * Declares empty model, view and presenter types that only link one list screen to the shared MVP
 * base classes; no request or callback is defined.
 */
package com.sytania.ygf.shop.ui.order.contract;

import com.wangxing.code.base.BaseModelInterface;
import com.wangxing.code.base.BasePresenter;
import com.wangxing.code.base.BaseViewInterface;

/**
 * 订单列表契约类
 */

public interface OrderListActivityContract {

    interface OrderListActivityyModel extends BaseModelInterface {
    }

    interface OrderListActivityView extends BaseViewInterface {
    }

    abstract class OrderListActivityyPresenter extends BasePresenter<OrderListActivityyModel, OrderListActivityView> {
    }
}
