// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by Maven Central): the chart's drawing area, handed to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
