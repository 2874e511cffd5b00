/*
 * Holds typed references to the views of the activity_main layout, each looked up once by id from
 * the root view in the constructor. The layout declares no binding variables, so every binding
 * hook does nothing: variables are refused, nothing is ever pending and field changes are ignored.
 */
package com.ixriren.paryushan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.quavanix.paryushan.R;

/** The views of activity_main, as data binding's build would generate it. */
public class ActivityMainBinding extends ViewDataBinding {
    public final AdView adView;
    public final FrameLayout bottomSheet;
    public final RecyclerView bottomSheetList;
    public final TextView emptyView;
    public final ProgressBar loadingLayout;
    public final CoordinatorLayout parentMain;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed local fields, none here since there are no variables.
        super(bindingComponent, root, 0);
        adView = root.findViewById(R.id.ad_view);
        bottomSheet = root.findViewById(R.id.bottom_sheet);
        bottomSheetList = root.findViewById(R.id.bottom_sheet_list);
        emptyView = root.findViewById(R.id.empty_view);
        loadingLayout = root.findViewById(R.id.loading_layout);
        // The root itself is the CoordinatorLayout, so it is cast instead of looked up; a layout
        // with another root type would throw ClassCastException here.
        parentMain = (CoordinatorLayout) root;
        recyclerView = root.findViewById(R.id.recycler_view);
        toolbar = root.findViewById(R.id.toolbar);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
