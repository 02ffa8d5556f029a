/*
 * Shows the image whose URL string comes in the PHOTO_URL_EXTRA extra, loaded by Glide into a
 * full-screen view, with a back button that closes the screen.
 */
package com.lordedex.askrav.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.lordedex.app.LocalizationActivity;
import com.lordedex.databinding.FullScreenImageLayoutBinding;

/**
 * Shows the image at PHOTO_URL_EXTRA over the whole screen.
 */
public class FullScreenImageActivity extends LocalizationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenImageLayoutBinding binding = FullScreenImageLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // supportFinishAfterTransition plays a shared-element return transition, if one was set
        // up, before finishing.
        binding.back.setOnClickListener((v) -> supportFinishAfterTransition());
        Glide.with(this).load(getIntent().getStringExtra("PHOTO_URL_EXTRA")).into(binding.photoView);
    }
}
