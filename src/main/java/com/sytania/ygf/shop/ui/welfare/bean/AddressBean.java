package com.sytania.ygf.shop.ui.welfare.bean;

public class AddressBean {
}
