/*
 * Draws theme-based dividers between linear RecyclerView items. getItemOffsets reserves space at
 * each item's bottom edge, or at its right edge in horizontal lists. onDraw paints the divider
 * into that space. Both use the same rule for skipping the last item, so reserved space and
 * drawing stay in step. Without a divider drawable, no space is reserved and nothing is drawn.
 */
package cn.dorrivio.vod.ui.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

	public static final String TAG = "DividerItem";

	public static final int[] ATTRS = new int[]{android.R.attr.listDivider};

	public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;

	public static final int VERTICAL = LinearLayoutManager.VERTICAL;

	public Drawable divider;

	/**
	 * When false, the item at the last adapter position gets neither offset nor divider.
	 */
	public boolean showLastDivider;

	public int orientation;

	/**
	 * Scratch rectangle reused for every child on each draw, so drawing allocates no Rect per
	 * item.
	 */
	public final Rect bounds = new Rect();

	public MyDividerItemDecoration(Context context, int orientation,boolean showLastDivider) {
		this.showLastDivider = showLastDivider;
		// The theme's listDivider may be missing, leaving divider null until setDrawable is
		// called.
		TypedArray a = context.obtainStyledAttributes(ATTRS);
		this.divider = a.getDrawable(0);
		a.recycle();
		setOrientation(orientation);
	}

	/**
	 * Used for horizontal lists: draws a vertical bar at each child's right edge, spanning the
	 * full usable height.
	 */
	private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Balanced by restore below, so the clipRect does not leak into later drawing on the same
		// canvas.
		c.save();
		int left;
		int right;
		int top;
		int bottom;
		// With clip-to-padding, the canvas is clipped to the padded area and bars start and end at
		// the padding. Otherwise they run the full height.
		if (parent.getClipToPadding()) {
			final int paddingLeft = parent.getPaddingLeft();
			top = parent.getPaddingTop();
			bottom = parent.getHeight() - parent.getPaddingBottom();
			c.clipRect(paddingLeft, top, parent.getWidth() - parent.getPaddingRight(), bottom);
		} else {
			top = 0;
			bottom = parent.getHeight();
		}
		final int itemCount = parent.getChildCount();
		int lastIndex = state.getItemCount() - 1;
		for (int i = 0; i < itemCount; ++i) {
			View child = parent.getChildAt(i);
			int index = parent.getChildAdapterPosition(child);
			// lastIndex is item count minus one. With 5 items it is 4, so the child at adapter
			// position 4 is skipped.
			if (!showLastDivider && index >= lastIndex) {
				continue;
			}
			parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
			// Adding translationX keeps the bar attached to a child that is being animated
			// sideways.
			right = bounds.right + Math.round(child.getTranslationX());
			// The bar fills the right-hand space reserved by getItemOffsets. With right 300 and
			// intrinsic width 2, it spans 298 to 300.
			left = right - divider.getIntrinsicWidth();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
		c.restore();
	}

	/**
	 * Used for vertical lists: draws a horizontal line along each child's bottom edge, across the
	 * usable width.
	 */
	private void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
		c.save();
		int left;
		int right;
		int top;
		int bottom;
		if (parent.getClipToPadding()) {
			left = parent.getPaddingLeft();
			right = parent.getWidth() - parent.getPaddingRight();
			c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
		} else {
			left = 0;
			right = parent.getWidth();
		}
		final int itemCount = parent.getChildCount();
		int lastIndex = state.getItemCount() - 1;
		for (int i = 0; i < itemCount; ++i) {
			View child = parent.getChildAt(i);
			int index = parent.getChildAdapterPosition(child);
			if (!showLastDivider && index >= lastIndex) {
				continue;
			}
			parent.getDecoratedBoundsWithMargins(child, bounds);
			// Same placement as drawVertical, along the other axis. With bounds.bottom 500 and
			// intrinsic height 1, the line spans 499 to 500, shifted by any vertical translation.
			bottom = bounds.bottom + Math.round(child.getTranslationY());
			top = bottom - divider.getIntrinsicHeight();
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
		c.restore();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// No drawable means no reserved space, which matches onDraw skipping all drawing.
		if (divider == null) {
			outRect.set(0, 0, 0, 0);
			return;
		}
		if (orientation == VERTICAL) {
			int lastIndex = state.getItemCount() - 1;
			int index = parent.getChildAdapterPosition(view);
			if (!showLastDivider && index >= lastIndex) {
				outRect.set(0, 0, 0, 0);
			} else {
				// Space goes at the bottom only, so the divider sits between an item and the next
				// one below it.
				outRect.set(0, 0, 0, divider.getIntrinsicHeight());
			}
		} else {
			int lastIndex = state.getItemCount() - 1;
			int index = parent.getChildAdapterPosition(view);
			if (!showLastDivider && index >= lastIndex) {
				outRect.set(0, 0, 0, 0);
			} else {
				outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
			}
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Returns early when no layout manager is set, because drawVertical reads child bounds
		// through it.
		if (parent.getLayoutManager() == null || divider == null) {
			return;
		}
		// A vertical list needs horizontal lines, hence the crossed method names.
		if (orientation == VERTICAL) {
			drawHorizontal(c, parent, state);
		} else {
			drawVertical(c, parent, state);
		}
	}

	/**
	 * Replaces the theme divider. New offsets apply from the next layout pass.
	 */
	public void setDrawable(@NonNull Drawable drawable) {
		if (drawable == null) {
			throw new IllegalArgumentException("Drawable cannot be null.");
		}
		divider = drawable;
	}

	/**
	 * Accepts only the two LinearLayoutManager constants.
	 */
	public void setOrientation(int orientation) {
		if (orientation != HORIZONTAL && orientation != VERTICAL) {
			throw new IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL");
		}
		this.orientation = orientation;
	}

}
