/*
 * Base fragment that forwards loading and message calls to its host activity, but only while one
 * is attached. It also copies the content behind a URI into a file under the app cache, so an
 * image can be referenced by a file URI.
 */
package com.obnono.android.snaglist.features.common.view;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.obnono.android.snaglist.features.common.SnagListFeature;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.apache.commons.io.IOUtils;

public abstract class BaseFragment extends Fragment implements SnagListFeature.View {

    /**
     * Casts the host activity; yields null while detached and throws if the host is not a
     * BaseActivity.
     */
    protected BaseActivity getBaseActivity() {
        BaseActivity baseActivity;
        try {
            baseActivity = (BaseActivity) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must extend SportResultsActivity.");
        }
        return baseActivity;
    }

    @Override
    public void showLoading(boolean show) {
        // Calls are dropped silently while the fragment has no host activity.
        if (getBaseActivity() != null) {
            getBaseActivity().showLoading(show);
        }
    }

    @Override
    public void showMessage(String title, String message) {
        if (getBaseActivity() != null) {
            getBaseActivity().showMessage(title, message);
        }
    }

    @Override
    public void showMessage(String title, String message, String positiveButtonText, String negativeButtonText, Callable positiveButtonCallback, Callable negativeButtonCallback) {
        if (getBaseActivity() != null) {
            getBaseActivity().showMessage(title, message, positiveButtonText, negativeButtonText, positiveButtonCallback, negativeButtonCallback);
        }
    }

    /**
     * Returns the temp_images folder inside the activity cache directory; the caller creates it.
     */
    private File getCacheImageDir() {
        File dir = new File(requireActivity().getCacheDir(), "temp_images");
        if (dir.exists()) {
            dir.delete();
        }

        return dir;
    }

    /**
     * Streams the content into a new file named by a random UUID, so each call gets a distinct
     * file. On an IOException it falls back to returning the original URI.
     */
    protected Uri convertToCacheUri(Uri prodImageUri) {
        try (InputStream inputStream = requireActivity().getContentResolver().openInputStream(prodImageUri)) {
            File cacheDir = getCacheImageDir();

            File cacheFile = new File(cacheDir, UUID.randomUUID().toString());
            // The folder must exist before the output stream opens; otherwise opening fails with
            // an IOException and the original URI comes back.
            cacheDir.mkdirs();

            try (FileOutputStream fos = new FileOutputStream(cacheFile, true)) {
                IOUtils.copy(inputStream, fos);
            }

            return Uri.fromFile(cacheFile);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return prodImageUri;
    }
}
