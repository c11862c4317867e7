/*
 * Shows PersonInfoFragment alone, tagged "33", in the main layout's frame, and forwards activity
 * results to it. onActivityResult passes three known request codes through unchanged and maps any
 * other code to -1. It hands over the static pendingValue and then clears it, so each value serves
 * one result.
 */
package com.landetec.walnutwallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.landetec.walnutwallet.base_class.BaseFragment;
import com.landetec.walnutwallet.fragment.person.PersonInfoFragment;

public class TestActivity extends AppCompatActivity implements BaseFragment.FragmentCallback {

    public static String pendingValue = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The tag "33" is how onActivityResult finds this fragment again.
        getSupportFragmentManager().beginTransaction().add(R.id.main_frame, new PersonInfoFragment(), "33").commit();
    }

    @Override
    public void onEvent(int id, Object data) {
        if (id == 38) {
            PersonInfoFragment fragment = (PersonInfoFragment) getSupportFragmentManager().findFragmentByTag("33");

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int id = -1;

        // requestCode 9009 gives id 9009, while 1 gives -1, which still reaches the fragment.
        if (requestCode == 10648) {
            id = 10648;
        } else if (requestCode == 9009) {
            id = 9009;
        } else if (requestCode == 37763) {
            id = 37763;
        }

        PersonInfoFragment fragment = (PersonInfoFragment) getSupportFragmentManager().findFragmentByTag("33");
        fragment.onPhotoResult(id, pendingValue);
        pendingValue = null;
    }
}
