package org.synevik.engelsiz;

import android.content.Context;
import android.util.AttributeSet;

import com.astuetz.PagerSlidingTabStrip;

/**
 * The tab strip of layout w.
 */
public class psts extends PagerSlidingTabStrip {

	public psts(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
