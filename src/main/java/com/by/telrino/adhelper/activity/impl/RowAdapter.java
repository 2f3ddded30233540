/*
 * onCreateViewHolder builds each row in code, with no layout file: a horizontal root holding a
 * vertical title and desc column, plus the state text. onBindViewHolder resets the optional parts,
 * lets the subclass's bind fill them, and routes taps to onRowClick with the row's current
 * position.
 */
package com.by.telrino.adhelper.activity.impl;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain list rows for the IZy pages: a title, an optional description under it and an optional
 * state text on the right. Subclasses fill a row and react to its tap.
 */
public abstract class RowAdapter extends RecyclerView.Adapter<RowAdapter.Row> {

    public static final class Row extends RecyclerView.ViewHolder {
        public final TextView title, desc, state;

        public Row(LinearLayout root, TextView title, TextView desc, TextView state) {
            super(root);
            this.title = title;
            this.desc = desc;
            this.state = state;
        }
    }

    public abstract void bind(Row row, int position);

    public abstract void onRowClick(int position);

    @NonNull
    @Override
    public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        // 16dp in pixels for this screen, truncated; used on all four sides of the row.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, ctx.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(ctx);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setPadding(pad, pad, pad, pad);
        root.setGravity(android.view.Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(ctx);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(ctx);
        title.setTextSize(16);
        title.setTextColor(0xFF222222);
        TextView desc = new TextView(ctx);
        desc.setTextSize(13);
        desc.setTextColor(0xFF888888);
        texts.addView(title);
        texts.addView(desc);
        // Width 0 with weight 1 gives the text column all space the state text does not take,
        // which pushes the state to the right edge.
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView state = new TextView(ctx);
        state.setTextSize(14);
        state.setTextColor(0xFF2E7DF6);
        root.addView(state);
        return new Row(root, title, desc, state);
    }

    @Override
    public void onBindViewHolder(@NonNull Row row, int position) {
        // Reset before bind because rows are recycled; a subclass shows desc or a state only by
        // setting them, and anything it leaves alone stays hidden or empty.
        row.desc.setVisibility(View.GONE);
        row.state.setText(null);
        bind(row, position);
        // The position is read at tap time rather than taken from this bind, so a row moved by
        // later changes reports where it is now. A row being removed reports NO_POSITION, and the
        // tap is dropped.
        row.itemView.setOnClickListener(v -> {
            int pos = row.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) onRowClick(pos);
        });
    }
}
