package com.sytania.basesdk.interfaces;

/** Receives the router paths the modules hand to the host app (e.g. "login_required", "logout"). */
public interface OnRouterListener {
    void onRouterPath(String path);
}
