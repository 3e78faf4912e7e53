// Stand-in for com.jpeng.jptabbar.anno.NorIcons: marks the activity field holding the tab icons when not selected (int[] of drawables) for JPTabBar.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NorIcons {
}
