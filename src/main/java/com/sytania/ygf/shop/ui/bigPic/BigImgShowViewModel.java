/*
 * Commands for the full-screen image layout: image hands the bound ImageView to ImageLoader's
 * fit-centre load, backOnClick finishes the activity, and roundSize starts at 0.
 */
package com.sytania.ygf.shop.ui.bigPic;

import android.app.Activity;
import android.widget.ImageView;

import androidx.databinding.ObservableInt;

import com.wangxing.code.glide.ImageLoader;
import com.wangxingTrain.code.mvvmTrain.binding.command.BindingCommand;

/**
 * Backs activity_big_img_show: the picture at url (loaded for sourceApi), a corner radius, and back.
 */
public class BigImgShowViewModel {
    public final ObservableInt roundSize = new ObservableInt(0);
    public final BindingCommand<ImageView> image;
    public final BindingCommand backOnClick;

    public BigImgShowViewModel(Activity activity, String url, String sourceApi) {
        // The lambda captures url and sourceApi; loading starts only when the binding runs the
        // command with its view.
        image = new BindingCommand<ImageView>(iv -> ImageLoader.getInstance().loadFitCenter(iv, url, sourceApi));
        backOnClick = new BindingCommand(activity::finish);
    }
}
