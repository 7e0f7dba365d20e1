/*
 * Base for every exported shape, where type holds the name the JSON adapter dispatches on and
 * lineWidth defaults to 0.1.
 */
package com.obnono.android.snaglist.features.export

abstract class Drawing(val type: String, val lineWidth: Double = 0.1)
