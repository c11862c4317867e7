package com.landetec.walnutwallet.fragment.person;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabClickListener implements View.OnClickListener {

    final PersonInfoFragment personInfoFragment;

    final ViewPager vp;

    TabClickListener(PersonInfoFragment personInfoFragment, ViewPager vp) {
        this.personInfoFragment = personInfoFragment;
        this.vp = vp;
    }

    @Override
    public void onClick(View v) {
        // The current page index becomes currentPhotoType. Page 0, page 1 and any other page each
        // open the camera with their own request code.
        personInfoFragment.currentPhotoType = vp.getCurrentItem();
        if (personInfoFragment.currentPhotoType == 0)
            personInfoFragment.openCamera(PersonInfoFragment.PHOTO_CODES[0]);
        else if (personInfoFragment.currentPhotoType == 1)
            personInfoFragment.openCamera(PersonInfoFragment.PHOTO_CODES[1]);
        else personInfoFragment.openCamera(PersonInfoFragment.PHOTO_CODES[2]);
    }
}
