/*
 * Binds CourseImgsActivity's banner and title bar from a view tree and clears both fields on
 * unbind.
 */
package com.allavik.train.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sytania.basesdk.view.TitleBar;
import com.allavik.train.R;

public class CourseImgsActivity_ViewBinding implements Unbinder {
    private CourseImgsActivity target;

    public CourseImgsActivity_ViewBinding(CourseImgsActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CourseImgsActivity_ViewBinding(CourseImgsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
        CourseImgsActivity target = this.target;
        // Unbinding is allowed once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.titleBar = null;
    }
}
