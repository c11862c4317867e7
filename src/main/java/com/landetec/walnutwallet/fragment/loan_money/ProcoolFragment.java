/*
 * Shows the agreement text in the app's regular font and routes both buttons through a single
 * onClick switched on view id.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.FragmentNavigator;

/**
 * Agreement screen shown without a title bar. The yes button moves on to screen 54; the no button
 * declines and goes back, as the title bar's back arrow would.
 */
public class ProcoolFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Injected by ViewInjector in onViewCreated and null until then.
     */
    @Inject(id = R.id.bt_protocol_no)
    private Button noButton;
    @Inject(id = R.id.bt_protocol_yes)
    private Button yesButton;
    /**
     * The header text views come from this layout, since the base title bar is turned off below.
     */
    @Inject(id = R.id.tv_title_text)
    private TextView titleText;
    @Inject(id = R.id.tv_eng)
    private TextView englishText;
    @Inject(id = R.id.tv_install_protocol)
    private TextView protocolText;
    @Inject(id = R.id.tv_hutao_wallet)
    private TextView walletText;
    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_prorocol,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector.inject((ViewGroup)view,this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        // The base title bar and its divider line are both hidden, leaving the layout's own header
        // views.
        setTitleBar(false,false,false,"");
        setTitleLineVisible(false);

        // Fonts can only be set after injection, because the fields are still null before
        // ViewInjector.inject runs.
        titleText.setTypeface(App.getInstance().regularFont);
        englishText.setTypeface(App.getInstance().regularFont);
        protocolText.setTypeface(App.getInstance().regularFont);
        walletText.setTypeface(App.getInstance().regularFont);
        noButton.setTypeface(App.getInstance().regularFont);
        yesButton.setTypeface(App.getInstance().regularFont);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_protocol_yes:
                FragmentNavigator.showFragment(this, 54, MainActivity.mainFrameId);
                break;
            case R.id.bt_protocol_no:
                goBack();
                break;
        }
    }
}
