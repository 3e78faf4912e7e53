// Stand-in for flexbox JustifyContent: its constants.
package com.google.android.flexbox;

public @interface JustifyContent {
    int FLEX_START = 0, FLEX_END = 1, CENTER = 2, SPACE_BETWEEN = 3, SPACE_AROUND = 4, SPACE_EVENLY = 5;
}
