/*
 * Supplies one PhotoView per page resource to a ViewPager and decodes page images lazily.
 * instantiateItem only adds an empty view tagged with an ItemInfo. When the primary page changes,
 * finishUpdate decodes the attached views, putting off-screen pages before the primary page, and
 * destroyItem recycles the bitmaps. Images larger than 1024 pixels on either side are decoded as a
 * grid of tiles stacked in a LayerDrawable. The primary page gets every row, while an off-screen
 * page gets one row about a view's height tall. The ItemInfo tag records which mode a view holds,
 * so a view already in the requested mode is not decoded again.
 */
package com.lordedex.lib;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.io.InputStream;

public class PagesAdapter extends PagerAdapter {
    private static final String TAG = PagesAdapter.class.getSimpleName();

    /**
     * Off-screen pages are decoded at full resolution only when the VM's heap limit exceeds this.
     * At or below it they use a sample size of 2.
     */
    private static final int BACKGROUND_SCALE_THRESHOLD = 16 * 1024 * 1024; // 16 MiB
    /**
     * Edge length of a decoded tile. An image within it on both sides is decoded whole.
     */
    private static final int MAX_BITMAP_SIZE = 1024;
    private static final int ITEM_NONE = -1;

    /**
     * FOREGROUND decodes a tall image at its full height. OFF_SCREEN decodes only one row of tiles
     * sized to the view. Small images are decoded whole in both modes.
     */
    private enum ImageVisibility {FOREGROUND, OFF_SCREEN}

    /**
     * One options object is shared by every decode. RGB_565 stores 2 bytes per pixel instead of 4,
     * and createLargeDrawable overwrites inSampleSize before each use.
     */
    private static final BitmapFactory.Options BITMAP_OPTIONS = new BitmapFactory.Options();
    static {
        BITMAP_OPTIONS.inPreferredConfig = Bitmap.Config.RGB_565;
    }

    private final int[] mPages;
    /**
     * setPrimaryItem sets this and finishUpdate consumes it. mPrimaryItem is the page the images
     * were last arranged for.
     */
    private int mNewPrimaryItem = ITEM_NONE;
    private int mPrimaryItem = ITEM_NONE;

    public PagesAdapter(int[] pages) {
        mPages = pages;
    }

    public int[] getPages() {
        return mPages;
    }

    @Override
    public int getCount() {
        return mPages.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the position stored at creation, so the pager keeps each view where it was when
        // notifyDataSetChanged runs.
        return ((ItemInfo)((View)object).getTag()).position;
    }

    //#################################//
    //# PagerAdapter life-cycle methods #//
    //#################################//
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Only records the position. Decoding waits for finishUpdate, when every view for this
        // pass has been added.
        mNewPrimaryItem = position;
    }

    // finishUpdate is last step before viewpager exits populate()
    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (mNewPrimaryItem != ITEM_NONE) {
            if (mNewPrimaryItem != mPrimaryItem) {
                PhotoView foregroundView = null;
                final int viewCount = container.getChildCount();
                for (int i = 0; i < viewCount; i++) {
                    // Every child is taken to be a PhotoView created by instantiateItem.
                    final PhotoView imageView = (PhotoView) container.getChildAt(i);
                    final ImageVisibility mode =
                            ((ItemInfo) imageView.getTag()).position == mNewPrimaryItem ?
                                    ImageVisibility.FOREGROUND : ImageVisibility.OFF_SCREEN;
                    // Off-screen views are handled first, and cleanImageView recycles their
                    // previous bitmaps, including the full-height image of the page that just lost
                    // focus, before the new primary page is decoded.
                    if (mode == ImageVisibility.FOREGROUND) {
                        // the foreground image is loaded last
                        foregroundView = imageView;
                    } else {
                        ensureImage(container, imageView, mode);
                    }
                }
                if (foregroundView != null) {
                    ensureImage(container, foregroundView, ImageVisibility.FOREGROUND);
                }
                mPrimaryItem = mNewPrimaryItem;
            }
            // Resetting the value means a later finishUpdate without a new setPrimaryItem does no
            // work.
            mNewPrimaryItem = ITEM_NONE;
        }
    }

    /**
     * Skips views whose tag was cleared by destroyItem, and views already holding this mode.
     * Otherwise it frees the old bitmaps, decodes for the container's inner size and picks a scale
     * type.
     */
    private void ensureImage(final ViewGroup parent, final PhotoView imageView, final ImageVisibility mode) {
        final ItemInfo itemInfo = (ItemInfo) imageView.getTag();
        if (itemInfo == null) {
            return;
        }

        if (itemInfo.imageVisibility == mode) {
            return;
        }
        
        cleanImageView(imageView);

        final Resources res = parent.getResources();
        final float maxHeight = parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
        final float maxWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        final Drawable drawable = createLargeDrawable((int)maxWidth, (int)maxHeight, res, mPages[itemInfo.position], mode);
        imageView.setImageDrawable(drawable);
        // After a failed decode the view is left empty and imageVisibility keeps its old value, so
        // the next pass tries again.
        if (drawable == null) {
            return;
        }

        // determine optimal scale type
        final float imageWidth = drawable.getIntrinsicWidth();
        final float imageHeight = drawable.getIntrinsicHeight();
        final boolean isLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // For example, an intrinsic 1024x4000 drawable in a 1080x1920 portrait area is taller than
        // the area, and 1024·1920 ≤ 1080·4000, so it gets CENTER_CROP. A 1000x800 drawable in the
        // same area fails all three tests and gets FIT_CENTER.
        final boolean isImageScaledDownInPortrait = !isLandscape && imageHeight > maxHeight && (imageWidth * maxHeight <= maxWidth * imageHeight || maxHeight / imageHeight >= 1f);
        final ImageView.ScaleType scaleType = isLandscape && imageHeight > maxHeight
                || isImageScaledDownInPortrait
                || imageHeight / imageWidth > maxHeight / maxWidth
                ? ImageView.ScaleType.CENTER_CROP
                : ImageView.ScaleType.FIT_CENTER;

        if (imageView.getScaleType() != scaleType) {
            imageView.setScaleType(scaleType);
        }

        // Recorded only after a successful decode.
        itemInfo.imageVisibility = mode;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final PhotoView imageView = new PhotoView(container.getContext());
        // A new view is created for every position, with a white background shown until its image
        // is decoded.
        imageView.setBackgroundColor(ContextCompat.getColor(container.getContext(), android.R.color.white));
        imageView.setDrawingCacheEnabled(false);

        container.addView(imageView);
        // The tag links the view to its page. imageVisibility starts null, so the first
        // ensureImage always decodes.
        final ItemInfo itemInfo = new ItemInfo();
        itemInfo.position = position;
        imageView.setTag(itemInfo);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof PhotoView) {
            final PhotoView view = (PhotoView) object;
            // The tag is cleared first, so any later ensureImage on this view returns early.
            view.setTag(null);
            cleanImageView(view);
            container.removeView(view);
        }
    }

    private static Drawable createLargeDrawable(int viewWidth, int viewHeight, Resources res, int resId, ImageVisibility mode) {
        //TODO: this might be done with RenderScript better, whole-img at once (then decode image instead of image region and manually crop of scale down to screen view)
        final InputStream is = res.openRawResource(resId);
        try {
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(is, true);
            if (is.markSupported()) {
                // newInstance has consumed the stream. When marks are supported, this rewinds it
                // for the whole-image decodeStream below.
                is.reset();
            }
            final boolean fullSizeToScroll = mode == ImageVisibility.FOREGROUND;
            final long maxMem = Runtime.getRuntime().maxMemory(); // limit imposed by VM (set by OS)
            // BitmapFactory treats 0 like 1, so the primary page, or any page on a large heap, is
            // decoded at full size. Otherwise 2 halves each dimension.
            BITMAP_OPTIONS.inSampleSize = fullSizeToScroll || maxMem > BACKGROUND_SCALE_THRESHOLD ? 0 : 2;

            try {
                final int bitmapWidth = decoder.getWidth();
                final int bitmapHeight = decoder.getHeight();
                if (bitmapWidth <= MAX_BITMAP_SIZE && bitmapHeight <= MAX_BITMAP_SIZE) {
                    // we have small image
                    return new BitmapDrawable(res, BitmapFactory.decodeStream(is, null, BITMAP_OPTIONS));
                }
                // else decode regions

                final int columnCount = (int) Math.ceil((float) bitmapWidth / MAX_BITMAP_SIZE);
                // For example, a 2500x5000 primary page gives 3 columns and 5 rows, or 15 tiles,
                // and the last column and row are 452 and 904 pixels. An off-screen page gets a
                // single row.
                final int rowCount = fullSizeToScroll ? (int) Math.ceil((float) bitmapHeight / MAX_BITMAP_SIZE) : 1;
                final BitmapDrawable[] drawables = new BitmapDrawable[rowCount * columnCount];
                for (int row = 0; row < rowCount; row++) {
                    final int top = row * MAX_BITMAP_SIZE;
                    // An off-screen row spans the image height that fills the view once the image
                    // width matches the view width, capped at the image height. With a 1080x1920
                    // view and a 2500-pixel-wide image, that is about 4444 pixels.
                    final int bottom = fullSizeToScroll
                            ? (row == rowCount - 1 ? bitmapHeight : top + MAX_BITMAP_SIZE)
                            : Math.min(bitmapHeight, (int) (viewHeight * ((float) bitmapWidth / (float) viewWidth)));
                    for (int column = 0; column < columnCount; column++) {
                        final int left = column * MAX_BITMAP_SIZE;
                        final int right = column == columnCount - 1 ? bitmapWidth : left + MAX_BITMAP_SIZE;
                        final Rect rect = new Rect(left, top, right, bottom);
                        final BitmapDrawable drawable = new BitmapDrawable(res, decoder.decodeRegion(rect, BITMAP_OPTIONS));
                        // Top-left gravity keeps each tile at its own size instead of stretching
                        // it to the layer bounds.
                        drawable.setGravity(Gravity.TOP | Gravity.LEFT);
                        drawables[row * columnCount + column] = drawable;
                    }
                }

                final LayerDrawable drawable = new LayerDrawable(drawables);
                // Tiles measure 1024 decoded pixels, or 512 when sampled by 2. The max guards
                // against a sample size of 0.
                final int tileSize = MAX_BITMAP_SIZE / Math.max(1, BITMAP_OPTIONS.inSampleSize);
                for (int row = 0; row < rowCount; row++) {
                    for (int column = 0; column < columnCount; column++) {
                        // Each tile is offset by its grid position in decoded pixels, so the tiles
                        // line up into the full image.
                        drawable.setLayerInset(row * columnCount + column, column * tileSize, row * tileSize, 0, 0);
                    }
                }
                return drawable;
            } finally {
                // Runs on every path out of the try, including the small-image return, so the
                // decoder is freed once decoding is done.
                decoder.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A null result leaves the view empty, and ensureImage stops there.
            return null; //TODO: handle this better!
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Call this method to free up memory used by this {@link ImageView} when it is no longer
     * attached to its parent.
     */
    private static void cleanImageView(final ImageView view) {
        try {
            final Drawable d = view.getDrawable();
            // The drawable is detached before recycling so the view never draws a recycled bitmap.
            // The layer branch casts each layer to BitmapDrawable, which holds for the drawables
            // built by createLargeDrawable. Exceptions are printed and not rethrown.
            view.setImageDrawable(null);   // remove reference to the old bitmap
            if (d instanceof BitmapDrawable) {
                final Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            } else if (d instanceof LayerDrawable) {
                final int layerCount = ((LayerDrawable) d).getNumberOfLayers();
                for (int i = 0; i < layerCount; i++) {
                    final BitmapDrawable bitmapDrawable = (BitmapDrawable) ((LayerDrawable) d).getDrawable(i);
                    final Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is also the key object returned by instantiateItem.
        return object == view;
    }

    /**
     * Per-view state kept in the view's tag: the page position and the mode of the image it
     * currently holds.
     */
    private static class ItemInfo {
        ImageVisibility imageVisibility;
        int position;
    }
}
