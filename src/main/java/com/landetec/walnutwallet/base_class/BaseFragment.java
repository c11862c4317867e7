/*
 * Abstract fragment base that wraps each subclass screen in a shared frame with a title bar above
 * a content area. onCreateView inflates the frame and wires the title views to one click listener.
 * It then asks the subclass for its content through createContentView and adds the result to the
 * content container. Title clicks go to goBack, onRightClick or onTitleClick, and subclasses may
 * override the last two. setTitleBar also records the title as pageName, which onResume and
 * onPause report to MobclickAgent as the page start and end.
 */
package com.landetec.walnutwallet.base_class;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landetec.walnutwallet.R;
import com.landetec.walnutwallet.app.App;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {

    private TextView titleText;
    private TextView rightText;
    private View topLine;
    /**
     * Set by setCallback for subclasses to call; the base class itself only stores it.
     */
    public FragmentCallback callback;
    private TextView titleLine;
    private FrameLayout contentLayout;
    private ImageView leftIcon,rightIcon;
    private RelativeLayout titleLayout;
    private TitleClickListener clickListener;
    protected LayoutInflater inflater;
    /**
     * Stays empty until setTitleBar runs, so a fragment that never calls it reports its analytics
     * pages under an empty name.
     */
    public String pageName = "";
    public void setCallback(FragmentCallback fragmentCallback){
        this.callback = fragmentCallback;
    }
    @Override
    public void onResume() {
        super.onResume();
        // pageName must be set before the fragment resumes, for example by calling setTitleBar
        // while the view is built, or the start is logged under the old value.
        MobclickAgent.onPageStart(pageName);

    }
    @Override
    public void onPause() {
        super.onPause();
        // Uses whatever pageName holds now, so changing the title between resume and pause gives
        // the end a different name from the start.
        MobclickAgent.onPageEnd(pageName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the root of fragment_base are not
        // applied against container.
        View viewRoot  = inflater.inflate(R.layout.fragment_base,null);
        RelativeLayout rlBased = (RelativeLayout) viewRoot.findViewById(R.id.rl_base_layout);
        // setOnClickListener marks the view clickable even when the listener is null, so touches
        // stop at this layout instead of reaching views underneath.
        rlBased.setOnClickListener(null);//禁止点击穿透
        contentLayout = (FrameLayout) viewRoot.findViewById(R.id.rv_base_layout);
        // Kept in a field so subclasses can inflate more views later; it is built from the
        // activity rather than taken from the inflater parameter.
        this.inflater = LayoutInflater.from(getActivity());

        //标题区控件
        titleLayout = (RelativeLayout) viewRoot.findViewById(R.id.rl_base_title);
        leftIcon = (ImageView) viewRoot.findViewById(R.id.iv_title_left);
        rightIcon = (ImageView) viewRoot.findViewById(R.id.iv_title_right);
        titleText = (TextView) viewRoot.findViewById(R.id.tv_title_text);
        rightText = (TextView) viewRoot.findViewById(R.id.tv_right_text);

        titleLine = (TextView) viewRoot.findViewById(R.id.tv_title_line);//标题下的分割线
        topLine = (View) viewRoot.findViewById(R.id.top_line);//状态栏下的分割线


        //设置标题区监听
        clickListener = new TitleClickListener();
        // All four title views share one listener, and TitleClickListener chooses the action by
        // view id.
        rightText.setOnClickListener(clickListener);
        leftIcon.setOnClickListener(clickListener);
        rightIcon.setOnClickListener(clickListener);
        titleText.setOnClickListener(clickListener);
        // Subclass content is built after every title view has been found, so createContentView
        // may already call setTitleBar or setRightText.
        View contentView = createContentView(this.inflater);
        // A null content view leaves the content area empty.
        if (contentView!=null)
        contentLayout.addView(contentView);
        return viewRoot;
    }


    /**
     * 返回键
     */
    public void goBack(){
        // getActivity() is null once the fragment is detached, so this must only run while it is
        // attached.
        getActivity().onBackPressed();
    }


    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(EditText editText){
        // Flag 0 hides the keyboard unconditionally; editText only supplies the window token.
        InputMethodManager imm = (InputMethodManager)getActivity(). getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * 标题区右边点击事件
     */
    public void  onRightClick() {
    }

    /**
     * 标题区中间点击事件
     */
    public void  onTitleClick() {
    }

    /**
     * Like the other title setters, this needs onCreateView to have run first, because the view
     * fields are null before that.
     */
    public void setRightText(String text) {
        rightText.setText(text);
    }
    public void setRightTextGray(){
        rightText.setTextColor(Color.GRAY);
    }
    public void setRightTextPink() {
        rightText.setTextColor(Color.parseColor("#ff72bb"));
    }

    public void setTitleLineVisible(boolean isVisible) {
        if(isVisible)
            titleLine.setVisibility(View.VISIBLE);
        else
            titleLine.setVisibility(View.GONE);
    }


    /**
     * showRight toggles only the right text, and the right icon keeps its layout visibility.
     * Hidden left and right views use INVISIBLE, which keeps their space, while a hidden title bar
     * uses GONE. The title must be non-null because it also becomes pageName.
     */
    public void setTitleBar(boolean showTitle,boolean showLeft,boolean showRight,@NonNull String title){
        pageName = title;
        if(showTitle)
            titleLayout.setVisibility(View.VISIBLE);
        else
            titleLayout.setVisibility(View.GONE);
        if(showLeft)
            leftIcon.setVisibility(View.VISIBLE);
        else
            leftIcon.setVisibility(View.INVISIBLE);
        if(showRight)
            rightText.setVisibility(View.VISIBLE);
        else
            rightText.setVisibility(View.INVISIBLE);
        // Reads the font from the App singleton, which must exist before this call.
        titleText.setTypeface(App.getInstance().regularFont);
        titleText.setText(title);
    }

    class TitleClickListener implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            // The right icon has this listener but no case here, so its clicks do nothing.
            switch (view.getId()){
                case R.id.iv_title_left://左边的返回箭头
                    goBack();
                    break;
                case R.id.tv_right_text://右边的"完成","提交"
                    onRightClick();
                    break;
                case R.id.tv_title_text://中间的"标题"
                    onTitleClick();
                    break;
            }
        }
    }


    /**
     * 创建具体的fragment内容View
     */
    public abstract View createContentView(LayoutInflater inflater);
    /**
     * Event interface whose when code and payload are defined by the code that sets and calls it.
     */
    public interface FragmentCallback {
        void onEvent(int when, Object paramObj);
    }

}
