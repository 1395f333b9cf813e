/*
 * Supplies one composable lambda that draws a fixed-size drawable image, tinted with a gray color
 * resource, for any caller that needs an arrow icon in a composable slot.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valtavo.fastestvpnservice.R

internal object HomeScreenLambda8 {
    /**
     * The 10 by 18 dp box with ContentScale.Fit scales the drawable to fit inside while keeping
     * its aspect ratio, centered. The tint replaces the drawable's own colors, and DefaultAlpha
     * leaves the image fully opaque.
     */
    val frontArrowIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.frontarrow3x),
            contentDescription = "Front_Arrow",
            modifier = Modifier.size(width = 10.dp, height = 18.dp),
            contentScale = ContentScale.Fit,
            alpha = DefaultAlpha,
            colorFilter = ColorFilter.tint(color = colorResource(id = R.color.gray_icon)),
            alignment = Alignment.Center
        )
    }
}
