// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by Maven Central): the description text of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
