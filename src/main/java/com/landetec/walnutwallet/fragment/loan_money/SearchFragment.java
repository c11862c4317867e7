/*
 * Hospital search screen. On open it loads the hospital list from MainActivity's search data into
 * a HospitalSearcher, focuses the input and brings up the keyboard. Each text change reruns the
 * search and swaps the adapter's list, and each result row shows a hospital name and address. Row
 * clicks, the cancel button, the clear icon and the keyboard's done key are handled by separate
 * listener classes that receive this fragment. cancelSearch empties the input before going back.
 */
package com.landetec.walnutwallet.fragment.loan_money;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalnonix.utils.view_util.view_helper.Inject;
import com.jalnonix.utils.view_util.view_helper.ViewInjector;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.bean.HospitalBean;
import com.landetec.walnutwallet.search_engine.HospitalSearcher;
import com.landetec.walnutwallet.search_engine.SearchModel;
import com.landetec.walnutwallet.widget.CustTextView;
import com.landetec.walnutwallet.widget.SearchEdittext;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
    @Inject(id = R.id.search_result)
    private ListView resultList;
    @Inject(id = R.id.cancel_search)
    Button cancelButton;
    @Inject(id = R.id.iv_clean_text)
    private ImageView clearIcon;
    @Inject(id = R.id.input)
    SearchEdittext inputEdit = null;

    private HospitalSearcher searchEngine;
    private HospitalAdapter resultAdapter;
    /**
     * Null when the host is not a MainActivity, in which case the searcher gets no hospitals.
     */
    private MainActivity.SearchData loanInfo;

    /**
     * 实现搜索列表adapter
     */
    private class HospitalAdapter extends BaseAdapter {
        /**
         * Starts empty, so the list shows no rows before the first search.
         */
        private List<SearchModel<HospitalBean.ListHospitalEntity>> hospitals = new ArrayList<>();

        /**
         * Null input throws instead of clearing. Any non-null list, even an empty one, replaces
         * the rows and refreshes the ListView.
         */
        private void setHospitals(List<SearchModel<HospitalBean.ListHospitalEntity>> hospitals) {
            if (hospitals != null)
                this.hospitals = hospitals;
            else
                throw new NullPointerException("List data not null");
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return hospitals.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not looked up through getItem; each row's name view carries its SearchModel
            // as a tag instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Shared across calls but reset at the start of every getView, so it only holds the
         * current row's views.
         */
        private ResultViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            holder = null;
            // A row is inflated only when the ListView has none to recycle; a recycled row reuses
            // the holder stored in its tag.
            if (convertView == null) {
                holder = new ResultViewHolder();
                convertView = View.inflate(getContext(), R.layout.fragment_search_item, null);
                holder.nameText = (CustTextView) convertView.findViewById(R.id.tv_hospital_name);
                holder.addressText = (CustTextView) convertView.findViewById(R.id.address);
                convertView.setTag(holder);
            } else {
                holder = (ResultViewHolder) convertView.getTag();
            }
            holder.nameText.setText(hospitals.get(position).text);
            // The SearchModel is stored on the name view so a click handler can read the selected
            // hospital back from the row.
            holder.nameText.setTag(hospitals.get(position));
            holder.addressText.setText(hospitals.get(position).getData().getAddress());
            return convertView;
        }

        class ResultViewHolder {
            CustTextView nameText;
            CustTextView addressText;
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The full current text is searched on every change, so typing runs one search per
            // keystroke, and each result replaces the adapter's list.
            List<SearchModel<HospitalBean.ListHospitalEntity>> result = searchEngine.search(s.toString());
            resultAdapter.setHospitals(result);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }

    /**
     * Clearing the text first makes the watcher run once more with empty text before the screen
     * goes back.
     */
    final void cancelSearch() {
        inputEdit.setText("");
        goBack();
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_search_layout, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleBar(false,false,false,"医院搜索");
        ViewInjector.inject((ViewGroup) view, this);
        MobclickAgent.onEvent(getActivity(), "loan_input");

        if (getActivity() instanceof MainActivity) {
            loanInfo = ((MainActivity) getActivity()).loadSearchData();
        }
        searchEngine = new HospitalSearcher();
        // Without search data the searcher is left without any hospitals to match.
        if (loanInfo != null) {
            searchEngine.setHospitals(loanInfo.getHospitals());
        }
        resultAdapter = new HospitalAdapter();
        resultList.setAdapter(resultAdapter);
        inputEdit.addTextChangedListener(new SearchTextWatcher());
        inputEdit.setFocusable(true);
        inputEdit.requestFocus();
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        inputEdit.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        //软键盘点击回车键
        inputEdit.setOnEditorActionListener(new SearchEditorActionListener());
        InputMethodManager methodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it appears for the focused input without a tap.
        methodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        //点击搜索列表条目
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        //取消搜索
        cancelButton.setOnClickListener(new SearchCancelClickListener(this));
        //清空输入框内容
        clearIcon.setOnClickListener(new ClearTextClickListener(this));

    }
}
