/* Stand-in for JazzyViewPager (a view pager with page transition effects, not rebuilt here): it keeps the chosen effect but pages with a plain slide. */
package com.hisham.jazzyviewpagerlib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import effects.TransitionStyle;

public class JazzyViewPager extends ViewPager {
    private TransitionStyle transitionEffect = TransitionStyle.Standard;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionStyle effect) {
        this.transitionEffect = effect;
    }

    public TransitionStyle getTransitionEffect() {
        return transitionEffect;
    }
}
