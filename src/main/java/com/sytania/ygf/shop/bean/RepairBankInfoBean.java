package com.sytania.ygf.shop.bean;

public class RepairBankInfoBean {

    private String accountBank; //开户行;
    private String address; //开户网点;
    private String account; //银行账户;
    /**
     * Each history field pairs with the current field of the same name above.
     */
    private String historyAccount; //历史银行账户;
    private String historyAccountBank; //历史开户行;
    private String historyAddress; //历史开户网点;
}
