package com.sytania.basesdk.utils.urlanalysis;

/** Base of the host app's router path constants. */
public class URL {
}
