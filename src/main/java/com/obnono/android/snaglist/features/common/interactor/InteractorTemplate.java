/*
 * Declares an empty class with no state or behaviour of its own.
 */
package com.obnono.android.snaglist.features.common.interactor;

public class InteractorTemplate {
}
