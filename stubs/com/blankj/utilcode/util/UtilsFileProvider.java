// Stand-in for utilcode's UtilsFileProvider: the provider the library declares, created as the application starts, which
// hands the application to Utils so that it tracks the activities from then on.
package com.blankj.utilcode.util;

import android.app.Application;

import androidx.core.content.FileProvider;

public class UtilsFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        Utils.init((Application) getContext().getApplicationContext());
        return true;
    }
}
