/*
 * Keeps the list's adapter together with the toggled flag. The adapter's items field holds
 * whichever item set is current.
 */
package com.by.telrino.adhelper.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list that a tap switches between two item sets; toggled tells which one is shown next.
 */
public final class ListToggleHolder {

    public ListAdapter adapter;
    public boolean toggled;

    public abstract static class ListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public List items;
    }
}
