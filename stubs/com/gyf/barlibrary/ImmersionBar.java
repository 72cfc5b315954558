// Stand-in for ImmersionBar (com.gyf.barlibrary), not served by the registry: only what Xiaopeng calls.
package com.gyf.barlibrary;

/**
 * Xiaopeng keeps an ImmersionBar field but never sets the status bar through it, so nothing is
 * held here and there is nothing to release.
 */
public class ImmersionBar {

    public void destroy() {
    }
}
