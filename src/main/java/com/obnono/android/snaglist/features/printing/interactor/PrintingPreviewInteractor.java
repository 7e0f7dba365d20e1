/*
 * Backs the printing preview screen by rendering the chosen project to a PDF string off the main
 * thread and re-rendering it whenever a print setting changes. It also forwards settings and
 * billing queries with their threads set. getPdfForProject records the project id and returns a
 * shared BehaviorSubject, so its subscriber gets the first render and then every re-render pushed
 * by the change methods. The change methods rely on getPdfForProject having run to know which
 * project to reload, and render with whatever density setDensity last stored. A failed render is
 * emitted as an empty string rather than as an error.
 */
package com.obnono.android.snaglist.features.printing.interactor;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.obnono.android.snaglist.features.common.interactor.InteractorTemplate;
import com.obnono.android.snaglist.features.printing.PrintingPreview;
import com.obnono.android.snaglist.features.printing.observables.ProjectChangesObservable;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.services.billing.InAppBillingService;
import com.obnono.android.snaglist.services.pdf.PdfPrinter;
import com.obnono.android.snaglist.services.projects.ProjectsPersistenceService;
import com.obnono.android.snaglist.services.settings.SettingsService;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

public class PrintingPreviewInteractor extends InteractorTemplate implements PrintingPreview.Interactor {


    private ProjectsPersistenceService projectsPersistenceService;
    private SettingsService settingsService;
    private PdfPrinter pdfPrinter;
    private InAppBillingService inAppBillingService;

    /**
     * Shared by the first render and all re-renders. Because it is a BehaviorSubject, a new
     * subscriber at once receives the latest PDF string. The shown code never completes it, so the
     * stream returned by getPdfForProject stays open.
     */
    private BehaviorSubject<String> behaviorSubject = BehaviorSubject.create();
    /**
     * Set only by getPdfForProject and read by every change method to reload the same project; it
     * is null before the first call.
     */
    private UUID projectId;
    /**
     * Passed unchanged to each createPdfForProject call; it stays 0 until setDensity is called.
     */
    private int density;

    @Inject
    public PrintingPreviewInteractor(ProjectsPersistenceService projectsPersistenceService,
                                     SettingsService settingsService,
                                     PdfPrinter pdfPrinter,
                                     InAppBillingService inAppBillingService
    ) {
        this.projectsPersistenceService = projectsPersistenceService;
        this.settingsService = settingsService;
        this.pdfPrinter = pdfPrinter;
        this.inAppBillingService = inAppBillingService;
    }

    @Override
    public void setDensity(int density) {
        this.density = density;
    }

    @Override
    public Observable<String> getPdfForProject(UUID projectId) {
        // Stored before the load starts, so later setting changes re-render this project even if
        // the load below fails.
        this.projectId = projectId;
        // The project load runs on the io scheduler, and the flatMap body's blocking settings load
        // and render stay on io instead of the main thread.
        return projectsPersistenceService.getProjectById(projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .toObservable()
                .flatMap(new Function<Project, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Project project) throws Exception {
                        String pdf;
                        // Read in the same step as the render, so the PDF uses the settings saved
                        // at this moment. A failure here lies outside the try and reaches the
                        // subscriber as an error.
                        UserDefaults settings = settingsService.loadSavedUserDefaults().blockingGet();
                        try {
                            // blockingGet turns the renderer's asynchronous result into a plain
                            // value here; any exception it throws is caught below.
                            pdf = pdfPrinter.createPdfForProject(project, settings, density).blockingGet();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log(e.getMessage());
                            // An empty string stands for a failed render, so the preview still
                            // receives a result.
                            pdf = "";
                        }
                        // Pushing into the subject and then returning it makes the flatMap's
                        // output the subject's stream: the current PDF first, then every
                        // re-render. A later call to getPdfForProject pushes a new value that
                        // existing subscribers also receive.
                        behaviorSubject.onNext(pdf);
                        return behaviorSubject;
                    }
                });
    }

    @Override
    public Single<UserDefaults> getSettings() {
        return settingsService.loadSavedUserDefaults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A settings change whose project load or render fails emits an empty string, as a failed
     * render in getPdfForProject does, so the open preview stops loading and the stream stays open.
     */
    private void onRebuildFailed(Throwable e) {
        e.printStackTrace();
        behaviorSubject.onNext("");
    }

    @Override
    public void changeSupportCyrillic(boolean supporting) {
        // Runs on the caller's thread before the background work, so ProjectChangesObservable gets
        // the new value even if the save or re-render fails later.
        ProjectChangesObservable.getInstance().updateValue(supporting);

        // Each change method keeps the same order: load the saved settings, change one field,
        // save, then reload the project named by projectId and render it with the in-memory
        // settings. The render uses that local object, so it reflects the change whether or not
        // the save has finished.
        Completable.fromAction(() -> {
            UserDefaults settings = settingsService.loadSavedUserDefaults().blockingGet();
            settings.setSupportingCyrillic(supporting);
            // The save is started but not waited on, so the render below does not depend on its
            // completion.
            settingsService.saveUserDefaults(settings).subscribe();

            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            // The emission happens on the io thread running this action, so subscribers of the
            // getPdfForProject stream receive it there unless they switch threads themselves.
            behaviorSubject.onNext(pdfPrinter.createPdfForProject(project, settings, density).blockingGet());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> { }, this::onRebuildFailed);
    }

    @Override
    public void changePrintIncludePhotos(boolean includePhotos) {
        // Same load, set, save and re-render sequence as changeSupportCyrillic, without the
        // ProjectChangesObservable update; here the include-photos flag changes.
        Completable.fromAction(() -> {
            UserDefaults settings = settingsService.loadSavedUserDefaults().blockingGet();
            settings.setIncludePhotosInPrint(includePhotos);
            settingsService.saveUserDefaults(settings).subscribe();

            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            behaviorSubject.onNext(pdfPrinter.createPdfForProject(project, settings, density).blockingGet());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> { }, this::onRebuildFailed);
    }

    @Override
    public void changePrintIncludeComments(boolean includeComments) {
        // Same sequence, toggling whether comments are included before re-rendering.
        Completable.fromAction(() -> {
            UserDefaults settings = settingsService.loadSavedUserDefaults().blockingGet();
            settings.setIncludeCommentsInPrint(includeComments);
            settingsService.saveUserDefaults(settings).subscribe();

            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            behaviorSubject.onNext(pdfPrinter.createPdfForProject(project, settings, density).blockingGet());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> { }, this::onRebuildFailed);

    }

    @Override
    public void changePrintIncludeCompletedIssues(boolean includeCompletedIssues) {
        // Same sequence, toggling whether completed issues are included; the re-render reloads the
        // project, so it shows the project's current issues.
        Completable.fromAction(() -> {
            UserDefaults settings = settingsService.loadSavedUserDefaults().blockingGet();
            settings.setIncludeCompletedIssuesInPrint(includeCompletedIssues);
            settingsService.saveUserDefaults(settings).subscribe();

            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            behaviorSubject.onNext(pdfPrinter.createPdfForProject(project, settings, density).blockingGet());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> { }, this::onRebuildFailed);
    }

    @Override
    public void changePrintPhotosSize(UserDefaults.PrintSize size) {
        // Same sequence; the size value is stored as given, with no check here, and the PDF is
        // rebuilt with it.
        Completable.fromAction(() -> {
            UserDefaults settings = settingsService.loadSavedUserDefaults().blockingGet();
            settings.setPhotosPrintSize(size);
            settingsService.saveUserDefaults(settings).subscribe();

            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            behaviorSubject.onNext(pdfPrinter.createPdfForProject(project, settings, density).blockingGet());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> { }, this::onRebuildFailed);
    }

    @Override
    public void changePrintTextSize(UserDefaults.PrintSize size) {

        // Same sequence for the text size; the saved settings and the re-render both get the new
        // size.
        Completable.fromAction(() -> {
            UserDefaults settings = settingsService.loadSavedUserDefaults().blockingGet();
            settings.setTextPrintSize(size);
            settingsService.saveUserDefaults(settings).subscribe();

            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            behaviorSubject.onNext(pdfPrinter.createPdfForProject(project, settings, density).blockingGet());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> { }, this::onRebuildFailed);
    }

    @Override
    public void changeTheme(UserDefaults.Theme theme) {
        // Same sequence for the theme, which is passed to the renderer through the updated
        // settings object.
        Completable.fromAction(() -> {
            UserDefaults settings = settingsService.loadSavedUserDefaults().blockingGet();
            settings.setTheme(theme);
            settingsService.saveUserDefaults(settings).subscribe();

            Project project = projectsPersistenceService.getProjectById(projectId).blockingGet();
            behaviorSubject.onNext(pdfPrinter.createPdfForProject(project, settings, density).blockingGet());
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(() -> { }, this::onRebuildFailed);
    }

    @Override
    public Single<Boolean> isProAppPurchased() {
        // Billing calls run on io and report on the main thread, so the screen can update directly
        // in their callbacks.
        return inAppBillingService.isProAppPurchased()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PurchaseInfo> purchaseMonthlySubscription() {
        // Each subscription purchase uses the same threading; the returned Observable is the
        // service's own stream with these schedulers added.
        return inAppBillingService.purchaseMonthlySubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PurchaseInfo> purchaseSixMonthsSubscription() {
        return inAppBillingService.purchaseSixMonthsSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<PurchaseInfo> purchaseAnnualSubscription() {
        return inAppBillingService.purchaseAnnualSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<Map<String, SkuDetails>> getProductPrices() {
        // Returned with no scheduler set, so it runs and delivers on whatever threads the service
        // and the subscriber choose.
        return inAppBillingService.getProductPrices();
    }

}
