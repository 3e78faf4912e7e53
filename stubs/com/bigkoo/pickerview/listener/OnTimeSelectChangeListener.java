// Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectChangeListener: told each time a picker wheel changes the time.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
