package com.sytania.ygf.shop.ui.bigPic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.sytania.ygf.shop.R;
import com.sytania.ygf.shop.databinding.ActivityBigImgShowBinding;

/**
 * Shows one picture full screen. Extras: "url" (the picture) and "sourceApi" (the API it came from).
 */
public class BigImgShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBigImgShowBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_big_img_show);
        binding.setViewModel(new BigImgShowViewModel(this, getIntent().getStringExtra("url"), getIntent().getStringExtra("sourceApi")));
    }
}
