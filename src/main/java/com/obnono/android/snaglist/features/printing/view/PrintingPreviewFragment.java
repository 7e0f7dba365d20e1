/*
 * Shows the print preview for one project: the PDF, switches and size toggles for print options, a
 * theme picker and a share button. It passes user actions to the injected presenter and carries
 * out the presenter's view calls. onResume sets wasPdfLoadedInitially to false and asks the
 * presenter to rebuild the PDF. The flag turns true only after showPdfPreview draws a file, so
 * control changes made before then are not forwarded. onPause tells the presenter to stop and
 * closes any open dialog.
 */
package com.obnono.android.snaglist.features.printing.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.anjlab.android.iab.v3.SkuDetails;
import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.SnagListApp;
import com.obnono.android.snaglist.features.common.view.BaseFragment;
import com.obnono.android.snaglist.features.printing.PrintingPreview;
import com.obnono.android.snaglist.features.printing.injection.PrintingPreviewModule;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.features.projects.wrapper.view.ProjectsWrapperFragment;
import com.obnono.android.snaglist.features.settings.model.UserDefaults;
import com.obnono.android.snaglist.util.view.IapDialog;
import com.obnono.android.snaglist.util.view.PdfThemeDialog;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

public class PrintingPreviewFragment extends BaseFragment implements PrintingPreview.View {
    /**
     * Bundle key under which newInstance stores the project id and onCreateView reads it back.
     */
    private static final String PROJECT_KEY_BUNDLE = "project_key_printing";
    @Inject
    PrintingPreview.Presenter presenter;
    @BindView(R.id.share_button)
    View shareButton;
    @BindView(R.id.shareLoadingProgress)
    ProgressBar shareLoadingProgress;
    @BindView(R.id.pdfLoadingProgress)
    ProgressBar pdfLoadingProgress;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.includePhotosSwitch)
    Switch includePhotosSwitch;
    @BindView(R.id.includeCyrillicSupport)
    Switch includeCyrillicSupportSwitch;
    @BindView(R.id.includeCommentsSwitch)
    Switch includeCommentsSwitch;
    @BindView(R.id.includeCompletedIssuesSwitch)
    Switch includeCompletedIssuesSwitch;
    @BindView(R.id.photosSizeMultiSelect)
    MultiStateToggleButton photosSizeMultiSelect;
    @BindView(R.id.textSizeMultiSelect)
    MultiStateToggleButton textSizeMultiSelect;
    @BindView(R.id.selectedThemeText)
    TextView selectedThemeTextView;

    private UUID projectId;
    Unbinder unbinder;
    /**
     * While false, listeners ignore changes to switches and toggles, including those set by
     * showPdfSettings while the first PDF is still loading.
     */
    private boolean wasPdfLoadedInitially = false;
    /**
     * Activity captured in onAttach and used to launch the share chooser.
     */
    private Activity parentActivity = null;
    private Dialog iapDialog = null;
    private Dialog themeDialog = null;

    public static PrintingPreviewFragment newInstance(Project project) {
        PrintingPreviewFragment newPrintingPreviewFragment = new PrintingPreviewFragment();
        Bundle bundle = new Bundle();
        // Only the project's UUID is saved, as a Serializable, not the Project itself.
        bundle.putSerializable(PROJECT_KEY_BUNDLE, project.getId());
        newPrintingPreviewFragment.setArguments(bundle);
        return newPrintingPreviewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, so the presenter exists before onCreateView and onResume use
        // it.
        injectDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.printing_preview_fragment, parent, false);
        unbinder = ButterKnife.bind(this, view);

        // Fails fast when the fragment was built without newInstance and so has no id.
        this.projectId = (UUID) getArguments().getSerializable(PROJECT_KEY_BUNDLE);
        if (this.projectId == null) {
            throw new IllegalArgumentException("No project id passed to this fragment. Use the newInstance() method for creating instances of this fragment.");
        }

        includeCyrillicSupportSwitch.setOnCheckedChangeListener((v, b) -> {
            if (wasPdfLoadedInitially) {
                presenter.cyrillicSupportSettingsChanged(b);
            }
        });

        includePhotosSwitch.setOnCheckedChangeListener((v, b) -> {
            if (wasPdfLoadedInitially) {
                presenter.includePhotosSettingsChanged(b);
            }
        });

        includeCommentsSwitch.setOnCheckedChangeListener((v, b) -> {
            if (wasPdfLoadedInitially) {
                presenter.includeCommentsSettingsChanged(b);
            }
        });

        includeCompletedIssuesSwitch.setOnCheckedChangeListener((v, b) -> {
            if (wasPdfLoadedInitially) {
                presenter.includeCompletedIssuesSettingsChanged(b);
            }
        });

        // The toggle index is used as a PrintSize ordinal, so the toggle's positions must follow
        // the enum's order.
        photosSizeMultiSelect.setOnValueChangedListener(index -> {
            if (wasPdfLoadedInitially) {
                presenter.photosSizeSettingsChanged(UserDefaults.PrintSize.values()[index]);
            }
        });

        textSizeMultiSelect.setOnValueChangedListener(index -> {
            if (wasPdfLoadedInitially) {
                presenter.textSizeSettingsChanged(UserDefaults.PrintSize.values()[index]);
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other context throws
        // ClassCastException.
        parentActivity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume regenerates the PDF, so the flag is reset until the new preview is drawn.
        wasPdfLoadedInitially = false; //Until the Preview is properly loaded, don't handle the various switches
        presenter.onCreated(projectId);
    }

    @Override
    public void showPdfPreview(String pdfPath) {
        File pdf = new File(pdfPath);
        pdfView.fromFile(pdf).load();
        // Only set once a file is handed to the viewer, which starts forwarding control changes to
        // the presenter.
        wasPdfLoadedInitially = true;
    }

    @Override
    public void showPdfLoadingProgress(boolean loading) {
        // Both spinners follow the same flag, and the share button is hidden whenever they show.
        pdfLoadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        shareLoadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        shareButton.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showSharingDialog(String pdfPath) {
        // When the path is null or the fragment is detached, nothing happens and no message is
        // shown.
        if (pdfPath != null && parentActivity != null && getContext() != null) {
            Uri path;

            try {
                // getUriForFile throws if the file is outside the provider's configured paths; the
                // share is then dropped silently.
                path = FileProvider.getUriForFile(getContext(), "com.obnono.android.snaglist.fileprovider", new File(pdfPath));
            } catch (Exception e) {
                return;
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("application/pdf");
            shareIntent.putExtra(Intent.EXTRA_STREAM, path);
            // Grants the receiving app read access to the content URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                parentActivity.startActivity(Intent.createChooser(shareIntent, getString(R.string.share_pdf)));
            } catch (ActivityNotFoundException e) {
                // Shown when no installed app can handle a PDF share.
                showMessage(getString(R.string.share_error_title), getString(R.string.share_error_message));
            }
        }
    }

    @Override
    public void showPdfSettings(boolean includePhotos, UserDefaults.PrintSize photosSize, UserDefaults.PrintSize textSize, boolean includeComments, boolean includeCompletedIssues, UserDefaults.Theme theme) {
        includePhotosSwitch.setChecked(includePhotos);
        includeCommentsSwitch.setChecked(includeComments);
        includeCompletedIssuesSwitch.setChecked(includeCompletedIssues);

        // A missing stored size falls back to medium before its ordinal selects a toggle position.
        UserDefaults.PrintSize photosValue = photosSize == null ? UserDefaults.PrintSize.medium : photosSize;
        UserDefaults.PrintSize textValue = textSize == null ? UserDefaults.PrintSize.medium : textSize;

        photosSizeMultiSelect.setValue(photosValue.ordinal());
        textSizeMultiSelect.setValue(textValue.ordinal());
        selectedThemeTextView.setText(getString(R.string.theme_selected, theme.name()));
    }

    @Override
    public void showTheme(UserDefaults.Theme theme) {
        selectedThemeTextView.setText(getString(R.string.theme_selected, theme.name()));
    }

    @Override
    public void showPurchaseDialog(Map<String, SkuDetails> prices, IapDialog.BillingListener billingListener) {
        // The dialog is kept in a field so onPause can dismiss it.
        iapDialog = new IapDialog(getBaseActivity(), prices, billingListener);
        iapDialog.show();
    }

    @Override
    public void showChangeThemeDialog(PdfThemeDialog.OnThemeSelectedListener onThemeSelectedListener) {
        themeDialog = new PdfThemeDialog(getBaseActivity(), onThemeSelectedListener);
        themeDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter stops the PDF stream before the dialogs are closed and cleared.
        presenter.viewWillPause();
        if (iapDialog != null) {
            iapDialog.dismiss();
            iapDialog = null;
        }
        if (themeDialog != null) {
            themeDialog.dismiss();
            themeDialog = null;
        }
    }

    private void injectDependencies() {
        // The parent fragment must be a ProjectsWrapperFragment, or the cast throws; the module
        // receives this fragment as the view and the parent as the wrapper view.
        SnagListApp.getInstance().getApplicationComponent().plus(new PrintingPreviewModule(this, (ProjectsWrapperFragment) getParentFragment())).inject(this);
    }

    @OnClick({R.id.share_button, R.id.go_back_to_projects, R.id.toolbar_back_button, R.id.themeSelector})
    public void onViewClicked(View view) {
        // Both back controls lead to the same navigation.
        switch (view.getId()) {
            case R.id.go_back_to_projects:
            case R.id.toolbar_back_button:
                presenter.navigateBack();
                break;
            case R.id.share_button:
                presenter.sharePdfClicked();
                break;
            case R.id.themeSelector:
                presenter.changeTheme();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }
}
