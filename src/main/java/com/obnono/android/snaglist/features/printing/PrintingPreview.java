/*
 * Declares the contract for the print preview screen as three nested roles. The view shows the PDF
 * loading state, the rendered PDF, the current print settings, theme choices, purchase options and
 * a share dialog. The presenter receives the project id when created, each settings change and the
 * user's actions. The interactor reads and writes the stored print settings, checks and makes
 * subscription purchases, and produces the PDF for a project. Single gives one value, Maybe a
 * result that may be missing, and Observable a stream such as purchase results or PDF paths.
 */
package com.obnono.android.snaglist.features.printing;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.SkuDetails;
import com.obnono.android.snaglist.features.common.SnagListFeature;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.util.view.IapDialog;
import com.obnono.android.snaglist.util.view.PdfThemeDialog;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;
import java.util.UUID;

public interface PrintingPreview {

    interface View extends SnagListFeature.View {

        void showPdfLoadingProgress(boolean show);
        void showPdfPreview(String pdfPath);
        /**
         * Passes every displayed print option in one call so the view can fill all its controls at
         * once; Cyrillic support is not among them.
         */
        void showPdfSettings(boolean includePhotos, UserDefaults.PrintSize photosSize, UserDefaults.PrintSize textSize,
                             boolean includeComments, boolean includeCompletedIssues, UserDefaults.Theme theme);

        void showChangeThemeDialog(PdfThemeDialog.OnThemeSelectedListener listener);
        void showTheme(UserDefaults.Theme theme);

        void showPurchaseDialog(Map<String, SkuDetails> productMap, IapDialog.BillingListener billingListener);
        void showSharingDialog(String pdfPath);
    }

    interface Presenter {
        void onCreated(UUID projectId);
        void viewWillPause();

        void includeCommentsSettingsChanged(boolean includeComments);
        void textSizeSettingsChanged(UserDefaults.PrintSize size);
        void photosSizeSettingsChanged(UserDefaults.PrintSize size);
        void includeCompletedIssuesSettingsChanged(boolean includeCompleted);
        void includePhotosSettingsChanged(boolean includePhotos);
        void cyrillicSupportSettingsChanged(boolean supportCyrillic);

        void changeTheme();

        void sharePdfClicked();
        void navigateBack();
    }

    interface Interactor {
        Single<UserDefaults> getSettings();
        Single<Boolean> isProAppPurchased();
        void setDensity(int density);
        /**
         * The Maybe can complete with no value, so callers must handle the case where no price map
         * arrives.
         */
        Maybe<Map<String, SkuDetails>> getProductPrices();
        Observable<PurchaseInfo> purchaseMonthlySubscription();
        Observable<PurchaseInfo> purchaseAnnualSubscription();
        Observable<PurchaseInfo> purchaseSixMonthsSubscription();
        void changeSupportCyrillic(boolean supportCyrillic);
        void changePrintPhotosSize(UserDefaults.PrintSize printPhotosSize);
        void changePrintIncludeCompletedIssues(boolean needIncludeCompleted);
        void changePrintTextSize(UserDefaults.PrintSize printTextSize);
        void changePrintIncludeComments(boolean includeComments);
        void changePrintIncludePhotos(boolean includePhotos);
        void changeTheme(UserDefaults.Theme newTheme);
        /**
         * Emits path strings, the same type that showPdfPreview and showSharingDialog accept.
         */
        Observable<String> getPdfForProject(UUID projectId);
    }
}
