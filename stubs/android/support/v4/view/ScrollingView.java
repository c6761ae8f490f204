/*
 * Stand-in for the Android support library's ScrollingView (com.android.support:support-compat), which
 * is not served on Maven Central. The served SmartRefresh kernel was built against the support library
 * and tests views against this type (instanceof only); here no view implements it.
 */
package android.support.v4.view;

/**
 * No methods, unlike the support library's interface, which declares the scroll range, offset and
 * extent calls.
 */
public interface ScrollingView {
}
