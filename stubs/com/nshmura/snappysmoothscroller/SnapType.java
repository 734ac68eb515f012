// Stand-in for snappysmoothscroller (com.github.nshmura:snappy-smooth-scroller, not served by a registry).
package com.nshmura.snappysmoothscroller;

/** Where a smooth scroll leaves the target item: the centre of the list, the one place the app asks for. */
public enum SnapType {
    CENTER
}
