/*
 * Feeds a ViewPager with one page per image name, and each page loads the base image URL plus "/"
 * plus that name through Glide, using the same drawable as its placeholder and its error image.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.popup.info.DeviceInfo;

import java.util.List;

public class HouspitalImageAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Context context;

    public HouspitalImageAdapter(List<String> imageUrls,Context context){
        this.imageUrls = imageUrls;
        this.context = context;
    }
    @Override
    public int getCount() {
        // The page count follows the list passed in, so an empty list gives no pages.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is inflated for each page that is created, and destroyItem removes it again.
        View view = View.inflate(context, R.layout.houspital_adapter_image,null);
        ImageView imageView = (ImageView)view.findViewById(R.id.iv_houspital_img);
        // For example, the name "a.jpg" is loaded from the base URL followed by "/a.jpg".
        Glide.with(context).load(DeviceInfo.getImageBaseUrl() + "/" + imageUrls.get(position)).placeholder(R.mipmap.houspital_bg)
                .error(R.mipmap.houspital_bg).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
