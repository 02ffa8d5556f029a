/*
 * Sets spacing for a grid of mGridSize columns: no gap above the first row or at the outer edges,
 * and gridSpacingPx between neighbouring columns. mNeedLeftSpacing carries state from one item's
 * call to the next, so offsets must be requested in position order.
 */
package com.lordedex.views;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {

	private int mSizeGridSpacingPx;
	private int mGridSize;

	private boolean mNeedLeftSpacing = false;

	public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {

		mSizeGridSpacingPx = gridSpacingPx;
		mGridSize = gridSize;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

		// Example: width 1000, spacing 10 and 4 columns give frameWidth 242 and padding 8; edge
		// items take 8 on their inner side, column 1 gets left 2 and right 5, and column 2 gets
		// left 5 and right 2, so every gap sums to 10.
		int frameWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
		int padding = parent.getWidth() / mGridSize - frameWidth;
		int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getAbsoluteAdapterPosition();

		if (itemPosition < mGridSize) {
			outRect.top = 0;
		} else {
			outRect.top = mSizeGridSpacingPx;
		}

		if (itemPosition % mGridSize == 0) {
			outRect.left = 0;
			outRect.right = padding;
			mNeedLeftSpacing = true;
		} else if ((itemPosition + 1) % mGridSize == 0) {
			mNeedLeftSpacing = false;
			outRect.right = 0;
			outRect.left = padding;
		} else if (mNeedLeftSpacing) {
			mNeedLeftSpacing = false;
			outRect.left = mSizeGridSpacingPx - padding;
			if ((itemPosition + 2) % mGridSize == 0) {
				outRect.right = mSizeGridSpacingPx - padding;
			} else {
				outRect.right = mSizeGridSpacingPx / 2;
			}
		} else if ((itemPosition + 2) % mGridSize == 0) {
			mNeedLeftSpacing = false;
			outRect.left = mSizeGridSpacingPx / 2;
			outRect.right = mSizeGridSpacingPx - padding;
		} else {
			mNeedLeftSpacing = false;
			outRect.left = mSizeGridSpacingPx / 2;
			outRect.right = mSizeGridSpacingPx / 2;
		}

		outRect.bottom = 0;
	}
}
