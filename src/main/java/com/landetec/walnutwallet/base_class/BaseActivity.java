/*
 * Empty AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.landetec.walnutwallet.base_class;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
