package com.zenderio.drivers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    public static class A extends AppCompatActivity {
        @Override protected void onCreate(Bundle b) { super.onCreate(b); TextView t = new TextView(this); t.setText("hi"); setContentView(t);
          new RecyclerView(this); }
    }
    @Test public void starts() {
        A a = Robolectric.buildActivity(A.class).setup().get();
        assertEquals("Zenderio Driver", a.getString(R.string.app_name));
    }
}
