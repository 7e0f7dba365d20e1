/*
 * Shows a dialog for editing the auditor name, a drawn signature and the project's completed flag,
 * and reports these values back when the dialog stops. The constructor inflates the layout and
 * binds the views through ButterKnife. It then fills the status texts, the auditor field and the
 * signature pad from the passed Project. The completion button flips the flag on that same Project
 * object, so the caller's instance changes at click time. On stop, the pad's bitmap is written as
 * a JPEG file on an IO thread, and the listener gets the file path and the other values on the
 * main thread.
 */
package com.obnono.android.snaglist.features.projects.details.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnono.android.snaglist.R;
import com.obnono.android.snaglist.features.export.Point;
import com.obnono.android.snaglist.features.projects.model.Project;
import com.obnono.android.snaglist.util.IOUtil;
import com.obnono.android.snaglist.util.view.CustomSignaturePad;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CompleteProjectDialog extends Dialog {

    /**
     * Passed to Bitmap.compress as the JPEG quality on its 0 to 100 scale, where 100 asks for the
     * least lossy output.
     */
    private static final int SIGNATURE_BITMAP_QUALITY = 100;

    /**
     * Held and changed in place: the mark-complete button toggles its completed flag, and the save
     * reads that flag back.
     */
    private Project project;

    @BindView(R.id.auditedByEditText)
    EditText auditedByEditText;
    @BindView(R.id.clearSignatureButton)
    TextView clearSignatureButton;
    @BindView(R.id.signature_pad)
    CustomSignaturePad signaturePad;
    @BindView(R.id.markCompleteButton)
    TextView markCompleteButton;
    @BindView(R.id.projectCompletionStatus)
    TextView projectCompletionStatus;

    /**
     * Receives the edited values once per stop of the dialog, after the signature file has been
     * written.
     */
    private OnProjectCompletionDialogListener listener;

    /**
     * All setup runs in the constructor, so the views are bound and filled before show() is
     * called.
     */
    public CompleteProjectDialog(@NonNull Context context, Project project, OnProjectCompletionDialogListener listener) {
        super(context);
        this.project = project;
        this.listener = listener;
        init();
    }

    private void init() {

        this.setContentView(R.layout.project_competion_dialog);
        // Replaces the default window background with a transparent one, so only what the layout
        // itself draws is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view, and the fill steps below need the bound fields.
        ButterKnife.bind(this);

        setCompletionTexts();
        setAuditor();
        setupSignaturePad();
    }

    private void setupSignaturePad() {

        // With no stored path, the pad is left empty.
        if (project.getSignatureImagePath() == null) { return; }

        try {
            byte signatureBuffer[] = IOUtil.readFile(project.getSignatureImagePath());
            // A null buffer is treated as nothing to show, and a read failure is only logged; in
            // both cases the pad stays empty.
            if (signatureBuffer != null) {
                Bitmap signatureBitmap = BitmapFactory.decodeByteArray(signatureBuffer, 0, signatureBuffer.length);
                signaturePad.setSignatureBitmap(signatureBitmap);
                // The stored stroke points are restored together with the bitmap, so the next save
                // has both the image and its line data.
                signaturePad.setSignatureLinePoints(project.getSignatureLinePoints());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void setAuditor() {
        auditedByEditText.setText(project.getAuditedBy());
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Saving runs on every stop, whether or not anything was edited, so each dismissal starts
        // a save and, if it succeeds, a report to the listener.
        saveSignatureBitmapAndUpdateListener();
    }


    private void saveSignatureBitmapAndUpdateListener() {

        Single.fromCallable(() -> {
            // The file is named by the project id inside project_signatures in the app's files
            // directory, so each project has one signature file and a new save replaces the old
            // one.
            File projectSignaturePath = new File(getContext().getFilesDir() + "/project_signatures/");
            File projectSignatureFile = new File(projectSignaturePath, project.getId().toString());

            // mkdirs creates the folder on first use and does nothing if it already exists; its
            // result is not checked.
            projectSignaturePath.mkdirs();
            if (projectSignatureFile.exists()){
                projectSignatureFile.delete();
            }
            projectSignatureFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(projectSignatureFile);
            // The bitmap is stored as JPEG even though the file name has no extension.
            signaturePad.getSignatureBitmap().compress(Bitmap.CompressFormat.JPEG, SIGNATURE_BITMAP_QUALITY, fos);
            fos.close();

            // The absolute path becomes the Single's value and is what the listener receives.
            return projectSignatureFile.getAbsolutePath();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(resultImagePath-> {
            // Runs on the main thread and reads the text field, the pad points and the possibly
            // toggled completed flag at delivery time. Any failure in the callable is only
            // printed, and the listener is then not called.
            listener.onNewProjectValuesSet(auditedByEditText.getText().toString(), resultImagePath, signaturePad.getSignatureLinePoints(), project.isCompleted());
        }, Throwable::printStackTrace);
    }

    /**
     * The button always offers the opposite state: a completed project shows the complete status
     * with a mark-incomplete label, and an incomplete one shows the reverse.
     */
    private void setCompletionTexts() {
        if (project.isCompleted()) {
            projectCompletionStatus.setText(getContext().getText(R.string.project_complete));
            markCompleteButton.setText(getContext().getText(R.string.mark_incomplete));

        } else {
            projectCompletionStatus.setText(getContext().getText(R.string.project_incomplete));
            markCompleteButton.setText(getContext().getText(R.string.mark_complete));
        }
    }

    @OnClick({R.id.clearSignatureButton, R.id.markCompleteButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearSignatureButton:
                // Clearing only wipes the pad; the empty pad is still saved on stop.
                signaturePad.clear();
                break;
            case R.id.markCompleteButton:
                // Toggles the flag on the shared Project and refreshes both texts. Nothing is
                // saved until the dialog stops.
                project.setCompleted(!project.isCompleted());
                setCompletionTexts();
                break;
        }
    }

    /**
     * Implemented by the host screen to receive the dialog's values; the signature path is marked
     * nullable.
     */
    public interface OnProjectCompletionDialogListener {
        void onNewProjectValuesSet(String auditor, @Nullable String signatureImagePath, List<List<Point>> signaturePoints, boolean isProjectComplete);
    }
}
