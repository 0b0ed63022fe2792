/*
 * Marker interface that declares no methods or constants.
 */
package com.app.tool;

public interface MSCMarker {
}
