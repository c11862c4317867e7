/*
 * Maps the integer keys declared in FragmentType to new fragment instances. createFragment is a
 * single switch that builds a fresh fragment on each call and returns null for INVALID and for any
 * key without a case. FragmentNavigator passes the result into its transactions and tags it with
 * the same key. FragmentType is an annotation type that holds the int constants and marks int
 * parameters. Its values are neither contiguous nor in declared order, so only the listed numbers
 * lead to screens.
 */
package com.landetec.walnutwallet.fragment;

import android.support.v4.app.Fragment;

import com.jalnonix.utils.view_util.LogUtil;
import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.account.AccountPersonFm;
import com.landetec.walnutwallet.fragment.account.ChangeContactsFm;
import com.landetec.walnutwallet.fragment.account.ChangePasswordFm;
import com.landetec.walnutwallet.fragment.account.MessageFm;
import com.landetec.walnutwallet.fragment.account.MessageListFm;
import com.landetec.walnutwallet.fragment.account.MyOrderFm;
import com.landetec.walnutwallet.fragment.account.RepayListFm;
import com.landetec.walnutwallet.fragment.account.SettingFm;
import com.landetec.walnutwallet.fragment.account.SetttingAboutFm;
import com.landetec.walnutwallet.fragment.credit.CreditCheckFragment;
import com.landetec.walnutwallet.fragment.credit.CreditFinishFragment;
import com.landetec.walnutwallet.fragment.credit.CreditFragment;
import com.landetec.walnutwallet.fragment.credit.CreditNoFragment;
import com.landetec.walnutwallet.fragment.credit.PhonePwdCodeFragment;
import com.landetec.walnutwallet.fragment.credit.ReadContactsFragment;
import com.landetec.walnutwallet.fragment.credit.VerificationPwdFragment;
import com.landetec.walnutwallet.fragment.loan_money.CheckPersonInfoFragment;
import com.landetec.walnutwallet.fragment.loan_money.HospitalDetailFragment;
import com.landetec.walnutwallet.fragment.loan_money.HospitalFragment;
import com.landetec.walnutwallet.fragment.loan_money.HospitalNoticeFragment;
import com.landetec.walnutwallet.fragment.loan_money.InstallmentsFragment;
import com.landetec.walnutwallet.fragment.loan_money.LoanMoneyFinishFragment;
import com.landetec.walnutwallet.fragment.loan_money.LoanMoneyFragment;
import com.landetec.walnutwallet.fragment.loan_money.ProcoolFragment;
import com.landetec.walnutwallet.fragment.loan_money.SearchFragment;
import com.landetec.walnutwallet.fragment.person.InputContentFragment;
import com.landetec.walnutwallet.fragment.person.PersonAddressFragment;
import com.landetec.walnutwallet.fragment.person.PersonInfoFragment;
import com.landetec.walnutwallet.fragment.user.LoginFragment;
import com.landetec.walnutwallet.fragment.user.RegisterFragment;
import com.landetec.walnutwallet.fragment.user.RetrieveFragment;
import com.landetec.walnutwallet.fragment.user.WelcomeFragment;

/**
 * 装配所有具体的Fragment
 */
public class FragmentDrawer {
    /**
     * Fragment键值
     */
    public @interface FragmentType {

        /**
         * 无效
         */
        int INVALID = -1;

        /**
         * 登录
         */
        int LOGIN = 2;

        /**
         * 注册
         */
        int REGISTER = 3;

        /**
         * 找回密码
         */
        int RETRIEVE = 4;

        /**
         * 主页面
         */
        int MAIN = 5;

        /**
         * 医院
         */
        int HOSPITAL_FRAGMENT = 6;
        /**
         * 医院详情
         */
        int HOSPITAL_DETAIL_FRAGMENT = 7;
        /**
         * 借款
         */
        int LOAN_MONEY_TRANS_FRAGMENT = 9;
        /**
         * 登录前首页
         */
        int HOME = 1;
        /**
         * 打款完成
         */
        int REMIT_FINISH_FRAGMENT = 54;
        /**
         * 信用
         */
        int CREDIT_FRAGMENT = 25;
        /**
         * 分期首页
         */
        int INSTALLMENTS_FRAGMENT = 32;
        /**
         * 个人信息
         */
        int PERSON_INFO_FRAGMENT = 33;
        /**
         * 查询进度
         */
        int SEARCH_FRAGMENT = 35;
        /**
         * check个人信息
         */
        int CHECK_PERSON_INFO_FRAGMENT = 36;
        /**
         * welcome
         */
        int WELCOME_FRAGMENT = 37;
        /**
         * 修改页面
         */
        int PERSON_INFO_INPUT_CONTENT_FRAGMENT = 38;

        /**
         * 账户--设置
         */
        int SETTING_FM = 39;
        /**
         * 修改密码
         */
        int CHANGE_PASSWORD_FM = 40;
        /**
         * 关于
         */
        int SETTING_ABOUT_FM = 41;
        /**
         * 我的订单
         */
        int MY_ORDER_FM = 48;
        /**
         * 还款清单
         */
        int REPAY_LIST_FM = 49;

        /**
         * 购买分期账单 还款
         */
        int PAYMENT = 50;

        /**
         * 消息列表
         */
        int MESSAGE_LIST_FM = 51;
        /**
         * 消息详情
         */
        int MESSAGE_FM = 52;

        /**
         * 协议
         */
        int PROCOOL_FRAGMENT = 53;

        /**
         * 验证码
         */
        int VALIDATE_TRANS = 55;
        /**
         * 读取联系人
         */
        int READ_CONTACTS_TRANS = 56;

        /**
         * 支付
         */
        int WECHAT_PAY_MONEY_FAERMENT = 57;
        /**
         * 信用结果成功
         */
        int CREDIT_RESULT_SUC = 64;

        /**
         * 信用结果失败
         */
        int CREDIT_RESULT_FAIL = 65;

        /**
         * 输入手机及密码
         */
        int PHONE_AND_PWD_TRANS = 66;
        /**
         * 电子合同
         */
        int WEBVIEW_FRAGMENT = 67;
        /**
         * 信用检查
         */
        int CREDIT_CHECK_FRAGMENT = 68;
        /**
         * 账户个人资料
         */
        int ACCOUNT_PERSION_FM = 69;
        /**
         * 换联系人
         */
        int CHANGE_CONTACTS_FM = 70;
        /**
         * 个人地址
         */
        int PERSON_INFO_INPUT_ADDRESS_FRAGMENT = 71;
        /**
         * 医院协议
         */
        int HOSPITAL_NOTIFER_FRAGMENT = 72;
    }

    /**
     * 生产具体的Fragment
     */
    public static Fragment createFragment(int fragmentType) {
        // Starts as null so that the INVALID and default branches return null without any further
        // work.
        BaseFragment fragment = null;
        switch (fragmentType) {
            // -1 is the explicit bad key: it is logged as an error and, like an unknown key,
            // yields null.
            case FragmentType.INVALID:
                LogUtil.logError(FragmentDrawer.class.getSimpleName(), "key to fragment error");
                break;
            case FragmentType.LOGIN:
                fragment = new LoginFragment();
                break;
            case FragmentType.REGISTER:
                fragment = new RegisterFragment();
                break;
            case FragmentType.RETRIEVE:
                fragment = new RetrieveFragment();
                break;
            // HOME is 1, the lowest key, even though it is declared after
            // LOAN_MONEY_TRANS_FRAGMENT; the switch matches by value, so the declaration order in
            // FragmentType has no effect.
            case FragmentType.HOME:
                fragment = new HomeFragment();
                break;
            // MAIN (5) builds MainFragment, whose loan button pushes HOSPITAL_FRAGMENT (6) into
            // the main frame.
            case FragmentType.MAIN:
                fragment = new MainFragment();
                break;
            case FragmentType.HOSPITAL_FRAGMENT:
                fragment = new HospitalFragment();
                break;
            case FragmentType.HOSPITAL_DETAIL_FRAGMENT:
                fragment = new HospitalDetailFragment();
                break;
            case FragmentType.INSTALLMENTS_FRAGMENT:
                fragment = new InstallmentsFragment();
                break;
            case FragmentType.CREDIT_FRAGMENT:
                fragment = new CreditFragment();
                break;
            case FragmentType.PERSON_INFO_FRAGMENT:
                fragment = new PersonInfoFragment();
                break;
            // LOAN_MONEY_TRANS_FRAGMENT (9) builds LoanMoneyFragment; the class name does not
            // follow the key name, so look up the mapping here instead of guessing from names.
            case FragmentType.LOAN_MONEY_TRANS_FRAGMENT:
                fragment = new LoanMoneyFragment();
                break;
            case FragmentType.SEARCH_FRAGMENT:
                fragment = new SearchFragment();
                break;
            case FragmentType.CHECK_PERSON_INFO_FRAGMENT:
                fragment = new CheckPersonInfoFragment();
                break;
            case FragmentType.WELCOME_FRAGMENT:

                fragment = new WelcomeFragment();
                break;
            // The two person input screens are far apart in key space:
            // PERSON_INFO_INPUT_CONTENT_FRAGMENT is 38 and PERSON_INFO_INPUT_ADDRESS_FRAGMENT is
            // 71.
            case FragmentType.PERSON_INFO_INPUT_CONTENT_FRAGMENT:
                fragment = new InputContentFragment();
                break;
            // The account screens, from SETTING_FM (39) to CHANGE_CONTACTS_FM (70), all come from
            // the account package, but their keys are scattered over that range rather than
            // grouped.
            case FragmentType.SETTING_FM:
                fragment = new SettingFm();
                break;
            case FragmentType.CHANGE_PASSWORD_FM:
                fragment = new ChangePasswordFm();
                break;
            case FragmentType.SETTING_ABOUT_FM:
                fragment = new SetttingAboutFm();
                break;
            case FragmentType.MY_ORDER_FM:
                fragment = new MyOrderFm();
                break;
            case FragmentType.REPAY_LIST_FM:
                fragment = new RepayListFm();
                break;
            case FragmentType.MESSAGE_LIST_FM:
                fragment = new MessageListFm();
                break;
            case FragmentType.MESSAGE_FM:
                fragment = new MessageFm();
                break;
            case FragmentType.PROCOOL_FRAGMENT:
                fragment = new ProcoolFragment();
                break;
            // REMIT_FINISH_FRAGMENT (54) builds LoanMoneyFinishFragment, another class whose name
            // differs from its key.
            case FragmentType.REMIT_FINISH_FRAGMENT:
                fragment = new LoanMoneyFinishFragment();
                break;
            // VALIDATE_TRANS (55) builds VerificationPwdFragment, and PHONE_AND_PWD_TRANS (66)
            // further down builds PhonePwdCodeFragment; both come from the credit package.
            case FragmentType.VALIDATE_TRANS:
                fragment = new VerificationPwdFragment();
                break;
            case FragmentType.READ_CONTACTS_TRANS:
                fragment = new ReadContactsFragment();
                break;
            // Fall-through: PAYMENT (50) and WECHAT_PAY_MONEY_FAERMENT (57) both give a plain
            // PayFragment. The key does not pick the payment channel: PayFragment takes the
            // channel from its static payMethod, which is 0 until a row is tapped, and takes the
            // amount from its arguments.
            case FragmentType.PAYMENT:
            case FragmentType.WECHAT_PAY_MONEY_FAERMENT:
                fragment = new PayFragment();
                break;
            // Credit results are split by key: 64 builds CreditFinishFragment and 65 builds
            // CreditNoFragment.
            case FragmentType.CREDIT_RESULT_SUC:
                fragment = new CreditFinishFragment();
                break;
            case FragmentType.CREDIT_RESULT_FAIL:
                fragment = new CreditNoFragment();
                break;
            case FragmentType.PHONE_AND_PWD_TRANS:
                fragment = new PhonePwdCodeFragment();
                break;
            // WEBVIEW_FRAGMENT (67) builds the contract page, whose accept button pushes
            // HOSPITAL_NOTIFER_FRAGMENT (72) with an id argument.
            case FragmentType.WEBVIEW_FRAGMENT:
                fragment = new WebviewFragment();
                break;
            case FragmentType.CREDIT_CHECK_FRAGMENT:
                fragment = new CreditCheckFragment();
                break;
            case FragmentType.ACCOUNT_PERSION_FM:
                fragment = new AccountPersonFm();
                break;
            case FragmentType.CHANGE_CONTACTS_FM:
                fragment = new ChangeContactsFm();
                break;
            case FragmentType.PERSON_INFO_INPUT_ADDRESS_FRAGMENT:
                fragment = new PersonAddressFragment();
                break;
            case FragmentType.HOSPITAL_NOTIFER_FRAGMENT:
                fragment = new HospitalNoticeFragment();
                break;
            // Any value without a case, such as 8, 26 or 100, is logged and returns null. A
            // constant added to FragmentType without a matching case here ends up in this branch.
            default:
                LogUtil.logError(FragmentDrawer.class.getSimpleName(),
                        "key to fragment not found return null");
                break;
        }
        // Each non-null result is a new instance and nothing is cached, so every navigation gets a
        // fresh screen with no arguments until the caller sets them.
        return fragment;
    }
}
