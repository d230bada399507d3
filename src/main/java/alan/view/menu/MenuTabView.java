/*
 * Builds a tab bar with a drop-down panel: a row of equal-width tabs from a MenuAdapter sits above
 * a frame holding a translucent shadow and a white content area. Tapping an enabled tab swaps in
 * that tab's content view and slides it down from above while the shadow fades in; tapping the
 * same tab, the shadow, or calling closeMenu slides it back up and fades the shadow out.
 * mPosition, mIsOpen and isAnimatorEnd carry the open tab and animation state between clicks and
 * animator callbacks. setAdapter must run before any tab can be clicked.
 */
package alan.view.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class MenuTabView extends LinearLayout implements View.OnClickListener {

	private LinearLayout mMenuView;
	
	private FrameLayout mMenuContent;
	
	private MenuAdapter mAdapter;
	
	/**
	 * One flag per tab, all true after setAdapter; tapping a disabled tab only closes an open
	 * menu.
	 */
	private boolean mItemEnables[];
	
	private OnMenuItemClickListener mOnMenuItemClickListener;
	
	private View mShadowView;
	
	private int mShadowBgColor = 0x88888888;
	
	/**
	 * Index of the tab whose content is shown, or -1 when closed.
	 */
	private int mPosition = -1;
	
	private boolean mIsOpen = false;
	
	/**
	 * Natural height of the current content view; both slide animations move the panel by this
	 * amount.
	 */
	private int mMeasuredHeight;
	
	public MenuTabView(Context context) {
		this(context, null);
	}
	
	public MenuTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MenuTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(VERTICAL);
		initLayout(context);
		// Stays disabled until an opening animation ends, and is disabled again when a closing
		// fade starts.
		setEnabled(false);
	}
	
	private void initLayout(Context context) {
		mMenuView = new LinearLayout(context);
		mMenuView.setOrientation(HORIZONTAL);
		mMenuView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(mMenuView);
		
		FrameLayout menuRootView = new FrameLayout(context);
		addView(menuRootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		
		mShadowView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		menuRootView.addView(mShadowView, params);
		mShadowView.setBackgroundColor(mShadowBgColor);
		mShadowView.setAlpha(0);
		mShadowView.setVisibility(View.GONE);
		mShadowView.setOnClickListener(this);
		
		mMenuContent = new FrameLayout(context);
		FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		menuRootView.addView(mMenuContent, params1);
		mMenuContent.setBackgroundColor(Color.WHITE);
		
	}

	public void setAdapter(MenuAdapter adapter) {
		mAdapter = adapter;
		int count = mAdapter.getCount();
		mItemEnables = new boolean[count];
		mMenuView.removeAllViews();
		
		for (int i = 0; i < count; i++) {
			mItemEnables[i] = true;
			final int position = i;
			View menuView = mAdapter.getMenuView(i, mMenuView);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			mMenuView.addView(menuView, params);
			
			menuView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					tabMenuViewClick(position);
				}
			});
		}
	}
	
	public void setItemEnable(int position, boolean setEnable) {
		// Calls before setAdapter and positions past the last tab are ignored.
		if (mItemEnables != null && position < mItemEnables.length) {
			mItemEnables[position] = setEnable;
		}
	}
	
	// true while an open/close animation is running
	private boolean isAnimatorEnd;
	private void tabMenuViewClick(final int position) {
		// The listener hears every tab tap, including disabled tabs and taps during an animation.
		if (mOnMenuItemClickListener != null) {
			mOnMenuItemClickListener.onMenuItemClick(position, mMenuView.getChildAt(position));
		}
		
		if (!mItemEnables[position]) {
			if (mIsOpen) {
				closeMenu();
			}
		} else if (!isAnimatorEnd){
			// A different tab, or any tab while closed, opens its content; tapping the open tab
			// closes it.
			if (mPosition != position) {
				mMenuContent.removeAllViews();
				
				View contentView = mAdapter.getMenuContentView(position, mMenuContent);
				mMenuContent.addView(contentView);
				// measure(0, 0) passes UNSPECIFIED specs, so the content reports its natural
				// height; for 300 px content, translationY animates from -300 to 0.
				contentView.measure(0, 0);
				mMeasuredHeight = contentView.getMeasuredHeight();
				
				ObjectAnimator animator = ObjectAnimator.ofFloat(mMenuContent, "translationY", -mMeasuredHeight, 0);
				animator.setDuration(350);
				animator.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						isAnimatorEnd = false;
						// mPosition changes only when the slide ends, so until then it still names
						// the previous tab.
						mPosition = position;
						mIsOpen = true;
						setEnabled(true);
					}
					@Override
					public void onAnimationStart(Animator animation) {
						isAnimatorEnd = true;
						mIsOpen = true;
					}
				});
				animator.start();
				mAdapter.openMenu(position, mMenuView.getChildAt(position), contentView);
				
				mShadowView.setVisibility(View.VISIBLE);
				ObjectAnimator animator1 = ObjectAnimator.ofFloat(mShadowView, "alpha", 0f, 1f);
				animator1.setDuration(350);
				// When switching from another tab the shadow is already visible, so it is not
				// faded again; instead the previous tab gets its closeMenu hook, which is passed
				// the new content view.
				if (mPosition == -1) {
					animator1.start();
				} else {
					mAdapter.closeMenu(mPosition, mMenuView.getChildAt(mPosition), contentView);
				}
			} else {
				closeMenu();
			}
		}
		
	}
	
	public void closeMenu() {
		// Ignored while any animation runs; otherwise it slides the content up by mMeasuredHeight
		// and fades the shadow, and only when the fade ends resets mPosition to -1 and removes the
		// content.
		if (!isAnimatorEnd) {
			ObjectAnimator animator = ObjectAnimator.ofFloat(mMenuContent, "translationY", 0f, -mMeasuredHeight);
			animator.setDuration(350);
			animator.start();
			
			ObjectAnimator animator1 = ObjectAnimator.ofFloat(mShadowView, "alpha", 1f, 0f);
			animator1.setDuration(350);
			animator1.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					isAnimatorEnd = false;
					mShadowView.setVisibility(View.GONE);
					mPosition = -1;
					mMenuContent.removeAllViews();
					mIsOpen = false;
				}
				@Override
				public void onAnimationStart(Animator animation) {
					isAnimatorEnd = true;
					mIsOpen = false;
					setEnabled(false);
				}
			});
			animator1.start();
			// The hook runs immediately, while mPosition still holds the tab being closed.
			mAdapter.closeMenu(mPosition, mMenuView.getChildAt(mPosition), mMenuContent.getChildAt(0));
		}
	}
	
	@Override
	public void onClick(View v) {
		// Only the shadow view uses this listener, so tapping outside the content closes the menu.
		closeMenu();
	}
	
	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, View itemView);
	}

	public void setOnMenuItemClickListener(
			OnMenuItemClickListener onMenuItemClickListener) {
		this.mOnMenuItemClickListener = onMenuItemClickListener;
	} 
}
