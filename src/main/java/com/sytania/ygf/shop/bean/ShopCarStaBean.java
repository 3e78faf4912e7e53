package com.sytania.ygf.shop.bean;

public class ShopCarStaBean {
    private int count;
    public String amount;

    public int getCount() {
        return count;
    }

    /**
     * Null, empty or literal "0" give 0 without parsing; other text goes to Float.parseFloat,
     * which throws on non-numeric input.
     */
    public float getAmount() {
        if(amount==null || amount.length()<1 || amount.equals("0")){
            return 0;
        }else{
            return Float.parseFloat(amount);
        }
    }
}
