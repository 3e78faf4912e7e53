/*
 * Logs in through WelfareDriver, opens the bean shop by its banner type, follows a coupon to the
 * goods it applies to, searches for a goods and adds it to the cart, then checks the toast, the
 * server's first cart row for goods 104 and the cart badge.
 */
package com.sytania.ygf.shop.ui.mine;

import android.widget.TextView;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.ui.welfare.WelfareDriver;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The goods a bean-shop coupon is used on, reached from the coupon's detail in the bean shop. */
public class GoUseCouponTest extends WelfareDriver {
    @Test
    public void couponGoodsGoIntoTheCart() throws Exception {
        logIn();
        tapBanner("LUCKY_BEAN_STORE_BANNER_JUMP_TYPE");
        go("tap 满100减10优惠券");
        go("click rl_applicable_goods");
        assertEquals("GoUseCouponActivity", screen().getClass().getSimpleName());
        // The trailing newline in the typed keyword stands for the enter key that sends the
        // search.
        go("type keyword 牛肉\n");
        go("click iv_item_goods_shoppingcar");
        assertEquals("加入购物车成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Map<String, Object> line = server.rows("app", "/api/carts").get(0);
        // The stored skuId is read through Number so any numeric type compares as 104.
        assertEquals(104.0, ((Number) line.get("skuId")).doubleValue(), 0);
        assertEquals("1", ((TextView) screen().findViewById(R.id.shopping_car_count)).getText().toString());
    }
}
