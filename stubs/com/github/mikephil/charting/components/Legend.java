// Stands in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by Maven Central): the legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
