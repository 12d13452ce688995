// Stand-in for androidx.core core-ktx (androidx.core.graphics): the extension functions the app's Kotlin uses.
@file:JvmName("GraphicsKt")

package androidx.core.graphics

import android.graphics.Color
import android.graphics.PointF

/** Parses "#RRGGBB" / "#AARRGGBB" or a colour name. */
fun String.toColorInt(): Int = Color.parseColor(this)

operator fun PointF.component1(): Float = this.x

operator fun PointF.component2(): Float = this.y
