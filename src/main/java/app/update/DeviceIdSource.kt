/*
 * Declares no members; DeviceIdProvider implements it as a marker type.
 */
package app.update

interface DeviceIdSource {

}
