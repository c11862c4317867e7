/*
 * Landing screen shown before login: a ViewPager banner fed from a list of image resources, and a
 * button that opens the login screen. onViewCreated injects the views, hides the activity's bottom
 * bar and fills backgroundIds before attaching the BannerAdapter, which reads that list for its
 * page count and its images.
 */
package com.landetec.walnutwallet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录前首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @Inject(id = R.id.home_viewPager)
    private ViewPager viewPager;
    private List<Integer> backgroundIds;
    MainActivity activity;
    @Inject(id = R.id.bt_home)
    private Button homeButton;
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup) view, this);
        // The cast assumes the host is MainActivity; its bottomBar field is used on the next
        // lines.
        activity = (MainActivity)getActivity();
        setTitleBar(false, false, false,"登录前");
        activity.bottomBar.setVisibility(View.GONE);
        // The list holds one image, so the pager shows a single page; it must be filled before
        // setAdapter because getCount reads it.
        backgroundIds = new ArrayList<>();
        backgroundIds.add(R.mipmap.home_bg);
        viewPager.setAdapter(new BannerAdapter(getContext()));
        homeButton.setOnClickListener(this);
    }


    class BannerAdapter extends PagerAdapter {
        private Context context;

        public BannerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return backgroundIds.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates a fresh item view and uses the image for that position as the
            // view's background; the view itself is the key object that isViewFromObject compares
            // by identity.
            View view = View.inflate(context, R.layout.home_page_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_home_page_item);
            imageView.setBackgroundResource(backgroundIds.get(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removing the view matches the addView in instantiateItem.
            container.removeView((View) object);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_home:
                // Pushes the login screen into the activity's main frame and hides this one, so
                // Back returns here.
                FragmentNavigator.showFragment(this, FragmentDrawer.FragmentType.LOGIN, MainActivity.mainFrameId);

                break;
            default:
                break;

        }
    }
}
