/*
 * Dagger subcomponent for the issue details screen; as a subcomponent it also sees its parent
 * component's bindings.
 */
package com.obnono.android.snaglist.features.projects.issuedetails.injection;

import com.obnono.android.snaglist.features.projects.issuedetails.view.IssueDetailsFragment;

import dagger.Subcomponent;

/**
 * Dagger subcomponent. inject fills the fragment's fields from IssueDetailsModule bindings.
 */
@Subcomponent(modules = { IssueDetailsModule.class })
public interface IssueDetailsComponent {
    void inject(IssueDetailsFragment fragment);
}
