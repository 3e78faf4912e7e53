package com.sytania.basesdk;

/** Shared base of the modules' Const classes. */
public class KEY {
}
