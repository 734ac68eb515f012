// Stand-in for snappysmoothscroller (com.github.nshmura:snappy-smooth-scroller, not served by a registry).
package com.nshmura.snappysmoothscroller;

/** Where a smooth scroll leaves the target item: at the start, the end or the centre of the list. */
public enum SnapType {
    START, END, CENTER, VISIBLE
}
