/*
 * Base activity that, once super.onCreate has run, stores itself as appContext and obtains the
 * AppPrefrence instance for subclasses; both fields stay null until onCreate.
 */
package com.zenderio.drivers;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenderio.drivers.utilis.AppPrefrence;

public class BaseActivity extends AppCompatActivity {

    protected AppPrefrence appPrefrence;
    protected Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        appPrefrence = AppPrefrence.getInstance(this);
    }
}
