/*
 * Height and width pair, both Doubles, with height declared first.
 */
package com.obnono.android.snaglist.features.export

data class Size(
        val height: Double,
        val width: Double
)
