// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by Maven Central): base of the chart axes.
package com.github.mikephil.charting.components;

public abstract class AxisBase {
}
