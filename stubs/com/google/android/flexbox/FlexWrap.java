// Stand-in for flexbox FlexWrap: its constants.
package com.google.android.flexbox;

public @interface FlexWrap {
    int NOWRAP = 0, WRAP = 1, WRAP_REVERSE = 2;
}
