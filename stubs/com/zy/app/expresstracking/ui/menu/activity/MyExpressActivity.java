// Stand-in for the express module's parcel list page: shows its name and the state it was opened for.
package com.zy.app.expresstracking.ui.menu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class MyExpressActivity extends Activity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("MyExpressActivity state=" + getIntent().getIntExtra("state", 0));
        setContentView(text);
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context, int state) {
            context.startActivity(new Intent(context, MyExpressActivity.class).putExtra("state", state)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
