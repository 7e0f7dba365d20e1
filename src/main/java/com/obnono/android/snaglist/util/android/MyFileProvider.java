/*
 * Subclasses the AndroidX FileProvider unchanged, so the app has its own provider class.
 */
package com.obnono.android.snaglist.util.android;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
