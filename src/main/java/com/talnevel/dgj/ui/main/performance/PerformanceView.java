/*
 * Marker view for the performance screen, adding nothing to BaseView.
 */
package com.talnevel.dgj.ui.main.performance;

import com.talnevel.dgj.core.base.BaseView;

public interface PerformanceView extends BaseView {
}
