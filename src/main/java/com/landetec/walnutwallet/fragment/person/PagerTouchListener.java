package com.landetec.walnutwallet.fragment.person;

import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {

    final PersonInfoFragment personInfoFragment;

    final ViewPager vp;

    PagerTouchListener(PersonInfoFragment personInfoFragment, ViewPager vp) {
        this.personInfoFragment = personInfoFragment;
        this.vp = vp;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Forwards touches to the pager so a swipe here moves it. The pager's return value is
        // passed back.
        return vp.dispatchTouchEvent(event);
    }
}
