/*
 * Dagger module that hands out the two views it was built with. It also binds the printing-preview
 * Interactor and Presenter interfaces to their concrete classes, which the container constructs
 * itself.
 */
package com.obnono.android.snaglist.features.printing.injection;

import com.obnono.android.snaglist.features.printing.PrintingPreview;
import com.obnono.android.snaglist.features.printing.interactor.PrintingPreviewInteractor;
import com.obnono.android.snaglist.features.printing.presenter.PrintingPreviewPresenter;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;

import dagger.Module;
import dagger.Provides;

@Module
public class PrintingPreviewModule {

    private PrintingPreview.View view;
    private ProjectsWrapper.View wrapperView;

    /**
     * Both views are stored as given, with no null check, so a null view fails only later, when
     * its provider rejects the null return.
     */
    public PrintingPreviewModule (PrintingPreview.View view, ProjectsWrapper.View wrapperView) {
        this.view = view;
        this.wrapperView = wrapperView;
    }

    @Provides
    public PrintingPreview.View provideView() {
        return view;
    }

    @Provides
    public ProjectsWrapper.View provideWrapperView() {
        return wrapperView;
    }

    @Provides
    public PrintingPreview.Interactor provideInteractor(PrintingPreviewInteractor interactor) {
        return interactor;
    }

    @Provides
    public PrintingPreview.Presenter providePresenter(PrintingPreviewPresenter presenter) {
        return presenter;
    }
}
