/*
 * Shows the hospital selection screen, where tapping the search text opens fragment 35 in the main
 * frame.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

public class HospitalFragment extends BaseFragment implements View.OnClickListener{
    @Inject(id = R.id.tv_hospital_search)
    private TextView searchText;
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_hospital,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup)view,this);
        setTitleBar(true,true,false,"选择医院");
        setTitleLineVisible(false);
        searchText.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_hospital_search:
                // Fragment 35 replaces this screen's content in the main activity frame.
                FragmentNavigator.showFragment(this,35,MainActivity.mainFrameId);
                break;
            default:
                break;
        }
    }
}
