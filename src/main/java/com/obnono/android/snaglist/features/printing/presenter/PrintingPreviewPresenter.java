/*
 * Runs the print-preview screen: it builds a PDF for one project, shows the user's print settings,
 * passes setting and theme changes to the interactor, and lets the user share the PDF once the pro
 * purchase is confirmed. onCreated must come first, since it stores the project id that
 * createPdfForProject reads. createPdfForProject keeps one subscription to the interactor's PDF
 * stream, and its onNext is the shared place where pdfPath is stored, the spinner is hidden and
 * the preview is redrawn. Setting and theme changes only show the spinner and call the interactor,
 * so the new preview reaches the screen through that same subscription.
 */
package com.obnono.android.snaglist.features.printing.presenter;

import android.content.res.Resources;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.obnono.android.snaglist.features.common.presenter.PresenterTemplate;
import com.obnono.android.snaglist.features.printing.PrintingPreview;
import com.obnono.android.snaglist.features.projects.wrapper.ProjectsWrapper;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.util.IOUtil;
import com.obnono.android.snaglist.util.rx.DefaultObserverAdapter;
import com.obnono.android.snaglist.util.view.IapDialog;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;

public class PrintingPreviewPresenter extends PresenterTemplate<PrintingPreview.View, PrintingPreview.Interactor> implements PrintingPreview.Presenter {

    /**
     * Subscription to the current PDF stream; createPdfForProject replaces it and viewWillPause
     * disposes it.
     */
    private DisposableObserver<String> disposableSingleObserver;
    /**
     * Path of the latest generated PDF; showSharingDialog copies this file and shares the copy.
     */
    private String pdfPath;

    private UUID projectId;

    private ProjectsWrapper.View wrapperView;

    @Inject
    public PrintingPreviewPresenter(PrintingPreview.View view, PrintingPreview.Interactor interactor, ProjectsWrapper.View wrapperView, Resources resources) {
        super(view, interactor);
        // Find the current pixel density of the output display
        int density = (int) resources.getDisplayMetrics().density;
        // The cast drops the fraction, so a density of 2.625 is passed as 2.
        this.interactor.setDensity(density);


        this.wrapperView = wrapperView;
    }

    @Override
    public void onCreated(UUID projectId) {
        this.projectId = projectId;
        createPdfForProject();
        loadUserPdfSettings();
    }

    private void loadUserPdfSettings() {
        // Settings are read without a scheduler; on error userDefaults arrives null and the
        // settings controls keep their current values.
        interactor.getSettings().subscribe((userDefaults, throwable) -> {
            if (userDefaults == null) {
                return;
            }

            view.showPdfSettings(userDefaults.isIncludePhotosInPrint(), userDefaults.getPhotosPrintSize(), userDefaults.getTextPrintSize(), userDefaults.isIncludeCommentsInPrint(), userDefaults.isIncludeCompletedIssuesInPrint(), userDefaults.getTheme());
        });
    }

    private void createPdfForProject() {
        // Dispose any earlier subscription so only one stream writes pdfPath and updates the view.
        if (disposableSingleObserver != null && !disposableSingleObserver.isDisposed()) {
            disposableSingleObserver.dispose();
            disposableSingleObserver = null;
        }

        disposableSingleObserver = new DisposableObserver<String>() {
            @Override
            public void onNext(String path) {
                // Settings and theme changes rely on this stream emitting a new path to hide the
                // loading progress. pdfPath stays null until the first emission.
                pdfPath = path;
                view.showPdfLoadingProgress(false);
                view.showPdfPreview(path);
            }

            @Override
            public void onError(Throwable e) {
                view.showPdfLoadingProgress(false);
                view.showMessage("Error", e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };

        // The spinner is shown before subscribing; onNext or onError hides it again.
        view.showPdfLoadingProgress(true);

        try {
            // The PDF is built on the io scheduler, and results come back on the main thread
            // because the observer calls view methods.
            interactor.getPdfForProject(projectId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(disposableSingleObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viewWillPause() {
        // Stops preview updates while paused; onResume calls onCreated again, which starts a new
        // subscription.
        disposableSingleObserver.dispose();
    }

    @Override
    public void navigateBack() {
        wrapperView.navigateBack();
    }

    @Override
    public void sharePdfClicked() {
        // A purchased app shares at once and completes empty, so the purchase dialog below never
        // opens; otherwise the product prices are emitted to fill that dialog.
        interactor.isProAppPurchased().flatMapMaybe(purchased -> {
            if (purchased) {
                showSharingDialog();
                return Maybe.empty();
            } else {
                return interactor.getProductPrices();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(productPrices -> {
            // All three billing choices behave the same: a successful purchase goes straight to
            // sharing, and a failure shows its message.
            view.showPurchaseDialog(productPrices, new IapDialog.BillingListener() {
                @Override
                public void onMonthlySubscriptionClicked() {
                    interactor.purchaseMonthlySubscription().subscribe(new DefaultObserverAdapter<PurchaseInfo>() {
                        @Override
                        public void onNext(PurchaseInfo purchaseInfo) {
                            showSharingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showMessage("Error", e.getMessage());
                        }
                    });
                }

                @Override
                public void onSixMonthsSubscriptionClicked() {
                    interactor.purchaseSixMonthsSubscription().subscribe(new DefaultObserverAdapter<PurchaseInfo>() {
                        @Override
                        public void onNext(PurchaseInfo purchaseInfo) {
                            showSharingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showMessage("Error", e.getMessage());
                        }
                    });
                }

                @Override
                public void onAnnualSubscriptionClicked() {
                    interactor.purchaseAnnualSubscription().subscribe(new DefaultObserverAdapter<PurchaseInfo>() {
                        @Override
                        public void onNext(PurchaseInfo purchaseInfo) {
                            showSharingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.showMessage("Error", e.getMessage());
                        }
                    });
                }
            });
        }, error -> {
            // Errors from the purchase check or from loading prices end up here.
            view.showMessage("Error", error.getMessage());
        });
    }

    @Override
    public void changeTheme() {
        // The label and spinner change right away; the regenerated PDF arrives later through the
        // createPdfForProject subscription.
        view.showChangeThemeDialog(theme -> {
            view.showTheme(theme);
            view.showPdfLoadingProgress(true);
            interactor.changeTheme(theme);
        });
    }

    private void showSharingDialog() {
        // The share button can be pressed before the first PDF has been emitted, so pdfPath may
        // still be null here.
        if (pdfPath == null) {
            // No PDF yet: start generating it again and report the error
            createPdfForProject();
            onError(null);
            return;
        }


        File src = null;
        try {
            src = new File(pdfPath);


            // Every ".pdf" in the path is replaced, so "/files/report.pdf" becomes
            // "/files/report-Exported.pdf".
            File dst = new File(pdfPath.replace(".pdf", "-Exported.pdf"));

            // Share a copy of the PDF under a separate name
            IOUtil.copyFile(src, dst);
            view.showSharingDialog(dst.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // If the copy fails, the original file is shared instead.
            view.showSharingDialog(pdfPath);
        }
    }

    /**
     * Each of the six setting handlers follows the same steps; the spinner they show is hidden by
     * onNext in createPdfForProject when the interactor's stream emits the rebuilt PDF.
     */
    @Override
    public void includePhotosSettingsChanged(boolean changed) {
        view.showPdfLoadingProgress(true); //Loading Progress will be removed by view when the preview is refreshed
        interactor.changePrintIncludePhotos(changed);
    }

    @Override
    public void cyrillicSupportSettingsChanged(boolean changed) {
        view.showPdfLoadingProgress(true); //Loading Progress will be removed by view when the preview is refreshed
        interactor.changeSupportCyrillic(changed);
    }

    @Override
    public void includeCommentsSettingsChanged(boolean changed) {
        view.showPdfLoadingProgress(true); //Loading Progress will be removed by view when the preview is refreshed
        interactor.changePrintIncludeComments(changed);
    }

    @Override
    public void includeCompletedIssuesSettingsChanged(boolean changed) {
        view.showPdfLoadingProgress(true); //Loading Progress will be removed by view when the preview is refreshed
        interactor.changePrintIncludeCompletedIssues(changed);
    }

    @Override
    public void photosSizeSettingsChanged(UserDefaults.PrintSize changed) {
        view.showPdfLoadingProgress(true); //Loading Progress will be removed by view when the preview is refreshed
        interactor.changePrintPhotosSize(changed);
    }

    @Override
    public void textSizeSettingsChanged(UserDefaults.PrintSize changed) {
        view.showPdfLoadingProgress(true); //Loading Progress will be removed by view when the preview is refreshed
        interactor.changePrintTextSize(changed);
    }
}
