package com.landetec.walnutwallet.fragment.person;

import android.support.v4.view.ViewPager;

class PersonInfoPageChangeListener implements ViewPager.OnPageChangeListener {

    final PersonInfoFragment personInfoFragment;

    PersonInfoPageChangeListener(PersonInfoFragment personInfoFragment) {
        this.personInfoFragment = personInfoFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called on every scroll frame with the leftmost visible page, so the index updates during
        // a drag, not only when the page settles.
        personInfoFragment.onIndexSelected(position);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
