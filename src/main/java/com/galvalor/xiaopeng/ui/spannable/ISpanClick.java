/*
 * Callback contract invoked when a span is clicked, receiving an integer position.
 */
package com.galvalor.xiaopeng.ui.spannable;

public interface ISpanClick {
    void onClick(int position);
}
