/*
 * Fragment with a public no-argument constructor whose onCreateView returns null, so adding it
 * places no view of its own in the container.
 */
package com.landetec.walnutwallet.fragment.person.child_view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ImageSlideFragment extends Fragment {
    public ImageSlideFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }
}
