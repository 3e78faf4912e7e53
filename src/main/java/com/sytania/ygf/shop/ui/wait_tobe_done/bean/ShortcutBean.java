package com.sytania.ygf.shop.ui.wait_tobe_done.bean;

public class ShortcutBean {
}
