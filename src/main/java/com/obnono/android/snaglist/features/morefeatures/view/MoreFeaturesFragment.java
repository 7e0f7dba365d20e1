/*
 * Shows the "more" entries as a plain text list and passes taps to the presenter. Dependencies are
 * injected in onCreate, the layout and adapter are set up in onCreateView, and each onResume asks
 * the presenter to load the entries, which come back through showListOfAdditionalFeatures. The
 * adapter wraps featureList itself, so a refresh changes that list in place and then notifies the
 * adapter.
 */
package com.obnono.android.snaglist.features.morefeatures.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.more.view.MoreWrapperFragment;
import com.obnono.android.snaglist.features.morefeatures.MoreFeatures;
import com.obnono.android.snaglist.features.morefeatures.injection.MoreFeaturesModule;
import com.obnono.android.snaglist.features.morefeatures.model.BrowserFeature;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoreFeaturesFragment extends BaseFragment implements MoreFeatures.View {

    /**
     * The adapter and the click handler both read this list, so reassigning it would leave the
     * adapter showing the old list.
     */
    private List<BrowserFeature> featureList = new ArrayList<>();
    private ArrayAdapter adapter;

    @BindView(R.id.moreFeaturesListView) ListView listView;

    @Inject MoreFeatures.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before onResume calls the presenter. The cast requires the parent
        // fragment to be a MoreWrapperFragment, or it throws ClassCastException.
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.more_features_fragment, container, false);
        ButterKnife.bind(this, view);

        setupListView();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onCreated();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupListView() {
        // simple_list_item_1 with text1 shows each entry's toString as the row text.
        adapter = new ArrayAdapter(getBaseActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, featureList);
        listView.setAdapter(adapter);

        // position indexes featureList directly, which matches the row because the adapter shows
        // that same list.
        listView.setOnItemClickListener((parent, view, position, id) -> presenter.onFeatureClicked(featureList.get(position)));
    }

    private void injectDependencies() {
        SnagListApp.getInstance()
            .getApplicationComponent()
                .plus(new MoreFeaturesModule(this, (MoreWrapperFragment) getParentFragment()))
                    .inject(this);
    }

    /***** MoreFeatures.View interface *****/
    @Override
    public void showListOfAdditionalFeatures(List<BrowserFeature> features) {
        // Clearing and then adding keeps the list object the adapter holds, so a reload on each
        // resume replaces the rows instead of appending to them.
        featureList.clear();
        featureList.addAll(features);

        adapter.notifyDataSetChanged();
    }
}
