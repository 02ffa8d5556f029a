// Stand-in for Android Image Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper, not
// served): only its Guidelines, which the stand-in's crop (CropImageActivity) has no window to draw.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines { OFF, ON_TOUCH, ON }
}
