/*
 * Declares an empty model class; it holds no fields or methods.
 */
package com.obnono.android.snaglist.features.common.model;

public class ErrorResponse {
}
