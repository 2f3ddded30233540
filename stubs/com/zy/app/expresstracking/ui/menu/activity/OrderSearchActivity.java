// Stand-in for the express module's order search page: shows its name and the number it was opened for.
package com.zy.app.expresstracking.ui.menu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class OrderSearchActivity extends Activity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("OrderSearchActivity " + getIntent().getStringExtra("number"));
        setContentView(text);
    }

    public static final class Companion {
        private Companion() {
        }

        public void start(Context context, String number, String company) {
            context.startActivity(new Intent(context, OrderSearchActivity.class).putExtra("number", number)
                    .putExtra("company", company).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
