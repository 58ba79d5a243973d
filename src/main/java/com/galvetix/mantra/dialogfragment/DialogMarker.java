/*
 * Declares an empty interface with no methods, for types to implement as a marker.
 */
package com.galvetix.mantra.dialogfragment;

public interface DialogMarker {
}
