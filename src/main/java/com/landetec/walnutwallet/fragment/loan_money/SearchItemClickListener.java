/*
 * Item-click handler for the search results list. It hides the keyboard, takes the SearchModel
 * stored as the tag of the row's hospital-name view and opens another fragment with it under the
 * flag_hospital_name key.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.fragment.FragmentNavigator;
import com.landetec.walnutwallet.search_engine.SearchModel;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.hideKeyboard();
        Bundle bundle = new Bundle();
        // The cast requires the adapter to have tagged that view with a SearchModel; position and
        // id go unused.
        bundle.putSerializable("flag_hospital_name",
                (SearchModel) view.findViewById(R.id.tv_hospital_name).getTag());
        FragmentNavigator.showFragmentWithArgs(fragment, 7, MainActivity.mainFrameId, bundle);
    }
}
