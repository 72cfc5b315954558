// Stand-in for Umeng share (com.umeng.socialize), not served by the registry: only what Xiaopeng calls.
package com.umeng.socialize.shareboard;

/** One button of the share board; mShowWord is the word it shows. */
public class SnsPlatform {
    public String mShowWord;
}
