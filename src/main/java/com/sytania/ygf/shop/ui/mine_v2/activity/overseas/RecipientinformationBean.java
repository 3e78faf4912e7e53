/*
 * Read-only holder for a recipient's English name and address and the bank account, bank name,
 * bank address, SWIFT code and clearing code. There are only getters, and unlike the sibling payer
 * beans it is not Serializable.
 */
package com.sytania.ygf.shop.ui.mine_v2.activity.overseas;

public class RecipientinformationBean {
    private String ename;
    private String eaddress;
    private String bankAccount;
    private String bankName;
    private String bankAddress;
    private String swiftCode;
    private String clearingCode;

    public String getEname() {
        return ename;
    }

    public String getEaddress() {
        return eaddress;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public String getSwiftCode() {
        return swiftCode;
    }

    public String getClearingCode() {
        return clearingCode;
    }
}
