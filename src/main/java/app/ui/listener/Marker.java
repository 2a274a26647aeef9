/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package app.ui.listener;

public interface Marker {
}
