/*
 * Implements the cart-count call. It subscribes to the model's Observable, passes the bean to the
 * view on success and shows a toast on failure. The subscription is added to mManager, and paging
 * is left empty.
 */
package com.sytania.ygf.shop.ui.search.presenter;

import com.sytania.ygf.shop.YGFShopMVPApplication;
import com.sytania.ygf.shop.bean.ShoppingCarCountBean;
import com.sytania.ygf.shop.ui.search.contract.SearchResultListActivityContract;
import com.wangxing.code.http.ApiCallBack;
import com.wangxing.code.http.utils.ServerException;
import com.wangxing.code.utils.ToastUtil;

import java.util.Map;

public class SearchResultListActivityPresenter extends SearchResultListActivityContract.SearchResultListActivityPresenter {

    @Override
    public void getShoppingCarCount(Map<String, String> header) {
        mManager.add(mModel.getShoppingCarCount(header)
                .subscribe(new ApiCallBack<ShoppingCarCountBean>(mContext) {
                    @Override
                    protected void _onNext(ShoppingCarCountBean bean, String message) {
                        mView.setShoppingCarCount(bean);
                    }

                    @Override
                    protected void _onError(ServerException ex) {
                        // Maps the error code and message to display text. Text that is null or a
                        // single character long shows nothing, while two or more characters show a
                        // long toast.
                        String cont = YGFShopMVPApplication.getToastContent(mContext, ex.mErrorCode, ex.mErrorMsg);
                        if (cont != null && cont.length() > 1) {
                            ToastUtil.showLong(mContext, cont);
                        }
                    }
                }));
    }

    /**
     * The activity loads its result pages itself.
     */
    @Override
    public void requestNextPage() {
    }
}
